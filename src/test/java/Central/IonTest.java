/*
 * Checks the charged ion wrapper. It covers m/z from the fragment mass, an added mass and protons,
 * and neutral losses with their labels. It also covers amino-acid-specific losses that apply only
 * when the residue is in the fragment, label and sort text, and which fields equality ignores.
 */
package Central;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Main.Settings;

import Molecules.Aminoacid;
import Molecules.CrossLinkFragment;

import org.junit.Test;

public class IonTest {

    // b3 of PEPTIDEK, singly charged: 324.15539725 Da
    private static final long B3 = 32415539725L;

    private static Molecules.Ion b3() {
        return new Molecules.Ion("PEPTIDEK", 'b', 3, B3, 0.5);
    }

    @Test
    public void massToChargeWithAdditionalMass() {
        // Both values follow from Molecule: water is 18.01056468 Da, and ammonia is 14.00307400443
        // + 3 × 1.00782503223 = 17.02654910 Da.
        assertEquals(1801056468, Ion.WATER);
        assertEquals(1702654910, Ion.AMMONIA);

        assertEquals(B3, new Ion(b3(), 1, 0, 1).getMass());
        assertEquals(162.58133686, new Ion(b3(), 2, 0, 1).getRealMass(), 1e-9);
        Ion branched = new Ion(b3(), 2, 10000000000L, 1);
        // The added mass, 100 Da here, enters before the division by the charge.
        assertEquals((B3 + 10000000000L + Settings.Proton()) / 2, branched.getMass());
        assertTrue(branched.isBranched());
        assertFalse(new Ion(b3(), 2, 0, 1).isBranched());
        // A negative added mass, here one water, does not count as branched.
        assertFalse(new Ion(b3(), 2, -Ion.WATER, 1).isBranched());
    }

    @Test
    public void neutralLosses() {
        Ion ion = new Ion(b3(), 1, 0, 1);

        Ion water = ion.waterloss();
        assertEquals(B3 - Ion.WATER, water.getMass());
        assertEquals("-H2O", water.getLoss());
        assertEquals(18, water.getMassLoss());
        Ion both = water.amineloss();
        assertEquals(B3 - Ion.WATER - Ion.AMMONIA, both.getMass());
        assertEquals("-H2O-NH3", both.getLoss());
        // Each loss is rounded on its own and the results are summed: 18 + 17.
        assertEquals(35, both.getMassLoss());
        assertEquals("", ion.getLoss());

        assertEquals("-H3PO4", ion.specificloss().getLoss());
        // H3PO4 is 3 × 1.00782503223 + 30.97376199842 + 4 × 15.99491461957 = 97.97689557 Da; CH4OS
        // is 63.998 Da, which rounds to 64.
        assertEquals(B3 - 9797689557L, ion.specificloss().getMass());
        assertEquals(64, ion.specPrecloss().getMassLoss());

        // b3 holds PEP, which has no K, so no ion is built; E is in PEP, so its water loss
        // applies.
        assertNull(ion.aaSpecificLoss(new Aminoacid('K', "NH3")));
        Ion glu = ion.aaSpecificLoss(new Aminoacid('E', "H2O"));
        assertEquals("-H2O", glu.getLoss());
        assertEquals(B3 - Ion.WATER, glu.getMass());
        // a y ion holds the last residues
        Ion y2 = new Ion(new Molecules.Ion("PEPTIDEK", 'y', 2, 27615047700L, 0.5), 1, 0, 1);
        assertEquals("EK", y2.getIonSequence());
        assertNull(y2.aaSpecificLoss(new Aminoacid('P', "H2O")));
    }

    @Test
    public void labelsAndIdentity() {
        CrossLinkFragment mod = new CrossLinkFragment("XL", "C8H10O2", false);
        Ion ion = new Ion(b3(), 2, 0, 1, "A", mod);

        // The m/z is (B3 - water + proton) / 2 = 153.57605452, and the fragment name follows a
        // tab.
        assertEquals("PEPTIDEK b3A+2-H2O 153.57605452\tXL", ion.waterloss().toString());
        assertEquals("b<sub>3</sub>AXL(-18)<sup>2+</sup>", ion.waterloss().toBoxString());
        assertEquals("b3", ion.getTypeString());
        // The expected sort keys begin with the last constructor integer, 1 here and 2 for the
        // precursor. The letter, the charge and the whole daltons lost follow it.
        assertEquals("1b218XL", ion.waterloss().toSortString());

        Ion precursor = new Ion(new Molecules.Ion("PEPTIDEK", 'P', 0, 92846026000L, 1.0), 3, 0, 2, null, null);
        assertEquals(" P", precursor.getTypeString());
        assertEquals("PEPTIDEK<sup>3+</sup>", precursor.toBoxString());
        assertEquals("2P30", precursor.toSortString());
        // A null fragment prints as the text null.
        assertTrue(precursor.toString().endsWith("\tnull"));

        // The text label, A or B, does not affect equality, but charge and loss do.
        assertTrue(ion.equals(new Ion(b3(), 2, 0, 1, "B", mod)));
        assertFalse(ion.equals(new Ion(b3(), 1, 0, 1, "A", mod)));
        assertFalse(ion.equals(ion.waterloss()));
    }
}
