/*
 * Runs the core classes on fixed data and prints what they compute. It bins three score lists and
 * reads cut-offs and q-values from them. It prints m/z values and labels of a b3 ion at two
 * charges and after a water loss. It also prints the merged protein cross-link sites of three
 * results. Nothing is read from files, so the output depends only on these values and on the
 * static Settings.
 */
package Central;

import FileHandler.PDBHandler;

import Molecules.Peptide;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * A short run of the core classes on a small data set: a decoy evaluation,
 * fragment ions and unique protein cross-link sites.
 */
public class Example {

    public static void main(String[] args) {

        // scores of cross-links with two target, one target and one decoy, and two decoy peptides
        ArrayList<Double> tt = new ArrayList<>(Arrays.asList(10.0, 20.0, 30.0, 40.0, 50.0, 60.0, 70.0, 80.0, 90.0, 95.0));
        ArrayList<Double> td = new ArrayList<>(Arrays.asList(12.0, 25.0));
        ArrayList<Double> dd = new ArrayList<>(Arrays.asList(15.0, 35.0));
        // With these lists the tests expect an increment of 6, so each score lands in bin score /
        // 6 truncated; for example, 95 goes to bin 15.
        Decoy decoy = new Decoy(tt, td, dd, 1);
        System.out.println("Decoy evaluation");
        System.out.println("  increment: " + decoy.getIncrement());
        System.out.println("  TT bins: " + Arrays.toString(decoy.getPositives()));
        System.out.println("  DD bins: " + Arrays.toString(decoy.getNegatives()));
        System.out.println("  score at 5% FDR: " + decoy.getScore(0.05)
                + ", cross-links: " + decoy.getXlCountAtFDR(0.05));
        System.out.println("  q-value of score 20: " + decoy.getQValue(20));

        // b3 of PEPTIDEK: PEP plus a proton, 324.155 dalton
        Ion b3 = new Ion(new Molecules.Ion("PEPTIDEK", 'b', 3, 32415539725L, 1.0), 1, 0, 1);
        // The same fragment at charge 2 gives (324.15539725 + 1.00727647) / 2 = 162.58133686, as
        // the tests expect.
        Ion b3z2 = new Ion(b3.getIon(), 2, 0, 1);
        System.out.println("Ions");
        System.out.println("  " + b3.toBoxString() + " m/z " + b3.getRealMass());
        System.out.println("  " + b3z2.toBoxString() + " m/z " + b3z2.getRealMass());
        // Each waterloss call builds a new ion, so the label and the mass come from two equal
        // copies, and b3 itself keeps no loss.
        System.out.println("  " + b3.waterloss().toBoxString() + " m/z " + b3.waterloss().getRealMass());

        ArrayList<Result> results = new ArrayList<>();
        Peptide alb1 = new Peptide("ALB", 10);
        Peptide alb2 = new Peptide("ALB", 40);
        Peptide tf = new Peptide("TF", 100);
        // Results 0 and 1 link the same residues in opposite peptide order: ALB 10 + 3 - 1 = 12
        // and 40 + 2 - 1 = 41. They merge into one site with frequency 2 and max score 42.0.
        results.add(new Result(new Candidate(alb1, alb2), 30.5, new ArrayList<>(Arrays.asList(new LinkPositions(3, 2, 90)))));
        results.add(new Result(new Candidate(alb2, alb1), 42.0, new ArrayList<>(Arrays.asList(new LinkPositions(2, 3, 90)))));
        // Both positions share chance 50, so the site text lists both residues of the first
        // peptide, 12/14.
        results.add(new Result(new Candidate(alb1, tf), 25.0, new ArrayList<>(Arrays.asList(new LinkPositions(3, 5, 50), new LinkPositions(5, 5, 50)))));
        // Only the ALB pair gets distances; that site takes the shorter one, 11.8, while the
        // ALB–TF site has none and prints "none".
        results.get(0).setDistance(new PDBHandler.LinkCombination(14.2));
        results.get(1).setDistance(new PDBHandler.LinkCombination(11.8));
        System.out.println("Protein cross-link sites");
        for (ProteinCrossLinkSite site : ProteinCrossLinkSite.getUniqueSites(results)) {
            PDBHandler.LinkCombination link = site.getShortestDistance();
            System.out.println("  " + site + " frequency " + site.getFrequency() + ", max score "
                    + site.getMaxScore() + ", shortest distance " + (link == null ? "none" : link.getDistance()));
        }
    }
}
