/*
 * Checks how results become unique protein cross-link sites. Peptide positions are turned into
 * protein residues, and the same pair seen in either peptide order is merged. Frequency, best
 * score and chance are kept, and the shortest known structure distance is chosen. Sites come back
 * ordered by their text.
 */
package Central;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import FileHandler.PDBHandler;

import Molecules.Peptide;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ProteinCrossLinkSiteTest {

    private static final Peptide ALB_10 = new Peptide("ALB", 10);
    private static final Peptide ALB_40 = new Peptide("ALB", 40);
    private static final Peptide TF_100 = new Peptide("TF", 100);

    private static Result result(Peptide p1, Peptide p2, double score, LinkPositions... links) {
        return new Result(new Candidate(p1, p2), score, new ArrayList<>(Arrays.asList(links)));
    }

    @Test
    public void mergesOneSiteSeenInBothPeptideOrders() {
        ArrayList<Result> results = new ArrayList<>();
        // Positions 3 and 5 share the top chance, 50, and both appear as 12/14; position 7, with
        // chance 10, is left out.
        results.add(result(ALB_10, TF_100, 25.0, new LinkPositions(3, 5, 50), new LinkPositions(5, 5, 50),
                new LinkPositions(7, 5, 10)));
        results.add(result(ALB_10, ALB_40, 30.5, new LinkPositions(3, 2, 90)));
        // This is the same link with the peptides swapped (41 and 12), so it merges with the
        // result above.
        results.add(result(ALB_40, ALB_10, 42.0, new LinkPositions(2, 3, 90)));

        ArrayList<ProteinCrossLinkSite> sites = ProteinCrossLinkSite.getUniqueSites(results);

        assertEquals(2, sites.size());
        // The intra site comes first because ')' after 12 sorts before the '/' in 12/14.
        ProteinCrossLinkSite intra = sites.get(0);
        assertEquals("ALB(12) ALB(41)", intra.toString());
        assertEquals(2, intra.getFrequency());
        // The highest of 30.5 and 42.0.
        assertEquals(42.0, intra.getMaxScore(), 0);
        assertEquals(90, intra.getChance());
        assertTrue(intra.isIntraProtein());

        ProteinCrossLinkSite inter = sites.get(1);
        assertEquals("ALB", inter.getProtein1());
        assertEquals("12/14", inter.getSite1());
        assertEquals("TF", inter.getProtein2());
        // TF 100 + 5 - 1 = 104.
        assertEquals("104", inter.getSite2());
        assertEquals(1, inter.getFrequency());
        assertEquals(25.0, inter.getMaxScore(), 0);
        assertFalse(inter.isIntraProtein());
        assertFalse(inter.equals(intra));
    }

    @Test
    public void mergesEqualPositionsInEitherPeptideOrder() {
        Peptide tf10 = new Peptide("TF", 10);
        ArrayList<Result> results = new ArrayList<>();
        results.add(result(tf10, ALB_10, 1.0, new LinkPositions(3, 3, 50)));
        // Both sides map to residue 12, so the merged text puts ALB before TF whatever the peptide
        // order.
        results.add(result(ALB_10, tf10, 2.0, new LinkPositions(3, 3, 50)));

        ArrayList<ProteinCrossLinkSite> sites = ProteinCrossLinkSite.getUniqueSites(results);

        assertEquals(1, sites.size());
        assertEquals("ALB(12) TF(12)", sites.get(0).toString());
        assertEquals(2, sites.get(0).getFrequency());
    }

    @Test
    public void shortestDistance() {
        Result near = result(ALB_10, ALB_40, 30.5, new LinkPositions(3, 2, 90));
        Result far = result(ALB_40, ALB_10, 42.0, new LinkPositions(2, 3, 90));
        // The same site with no distance set, which must not hide the known distances.
        Result none = result(ALB_10, ALB_40, 12.0, new LinkPositions(3, 2, 90));
        far.setDistance(new PDBHandler.LinkCombination(14.2));
        near.setDistance(new PDBHandler.LinkCombination(11.8));

        ArrayList<ProteinCrossLinkSite> sites = ProteinCrossLinkSite.getUniqueSites(new ArrayList<>(Arrays.asList(far, none, near)));
        assertEquals(1, sites.size());
        // 11.8 wins over 14.2 although it comes last in the list, so the choice does not depend on
        // order.
        assertEquals(11.8, sites.get(0).getShortestDistance().getDistance(), 0);

        sites = ProteinCrossLinkSite.getUniqueSites(new ArrayList<>(Arrays.asList(none)));
        // When no result carries a distance, the site reports null.
        assertNull(sites.get(0).getShortestDistance());
    }

    @Test
    public void noResultsGiveNoSites() {
        // An empty list gives no sites and no exception.
        assertTrue(ProteinCrossLinkSite.getUniqueSites(new ArrayList<>()).isEmpty());
    }
}
