/*
 * Checks the decoy evaluation on small score lists: how scores fall into bins and how empty lists
 * are handled. It also checks which cut-off score and q-value each formula gives, and that a null
 * score is reported on standard error. One test switches a static setting, so an @After hook
 * restores it for the tests that follow.
 */
package Central;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Main.Settings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class DecoyTest {

    private static ArrayList<Double> list(Double... scores) {
        return new ArrayList<>(Arrays.asList(scores));
    }

    private static ArrayList<Double> tenTargets() {
        return list(10.0, 20.0, 30.0, 40.0, 50.0, 60.0, 70.0, 80.0, 90.0, 95.0);
    }

    /**
     * Settings is static, so without this reset the mixed formulas would carry into later tests in
     * the same JVM.
     */
    @After
    public void resetSettings() {
        Settings.setMixedTargetDecoy(false);
    }

    @Test
    public void binsScoresIntoClassesOfTheIncrement() {
        Decoy decoy = new Decoy(tenTargets(), list(12.0, 25.0), list(35.0, 15.0), 1);

        assertEquals(6, decoy.getIncrement());
        // Bins are score / 6 truncated: 10 goes to 1, 20 to 3 and 40 to 6, while 90 and 95 both go
        // to 15, hence the 2.
        assertArrayEquals(new int[]{0, 1, 0, 1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 1, 0, 2, 0, 0, 0, 0}, decoy.getPositives());
        assertEquals(1, decoy.getHalfNegatives()[2]);
        assertEquals(1, decoy.getHalfNegatives()[4]);
        assertEquals(1, decoy.getNegatives()[2]);
        assertEquals(1, decoy.getNegatives()[5]);
        // The combined count adds TD 12 and DD 15, which share bin 2.
        assertEquals(2, decoy.getAllNegatives()[2]);
    }

    @Test
    public void emptyListsArePaddedWithZero() {
        // Each empty list is expected to act as one score of 0, so bin 0 counts 1 and no
        // cross-link passes the cut-off.
        Decoy decoy = new Decoy(list(), list(), 1);

        assertEquals(1, decoy.getIncrement());
        assertEquals(1, decoy.getPositives()[0]);
        assertEquals(1, decoy.getHalfNegatives()[0]);
        assertEquals(1, decoy.getNegatives()[0]);
        assertEquals(1, decoy.getScore(0.05));
        assertEquals(0, decoy.getXlCountAtFDR(0.05));
    }

    @Test
    public void cutOffCountsTheHighestScoreOfEachList() {
        Decoy decoy = new Decoy(tenTargets(), list(), list(15.0, 35.0), 1);

        // 36 is one above the highest decoy, 35, and the 7 targets from 40 to 95 pass it.
        assertEquals(36, decoy.getScore(0.0));
        assertEquals(0.0, decoy.getQValue(36), 1e-9);
        assertEquals(7, decoy.getXlCountAtFDR(0.0));

        decoy = new Decoy(list(10.0, 20.0, 30.0, 40.0, 50.0), list(), list(45.0), 1);
        assertEquals(46, decoy.getScore(0.0));
    }

    @Test
    public void qValueOfOneScore() {
        Decoy decoy = new Decoy(tenTargets(), list(), list(15.0, 35.0), 1);

        // 9 TT and 1 DD at or above 16: 2 * 1 / 10
        assertEquals(0.2, decoy.getQValue(16), 1e-9);
        // At score 0 every score counts: 10 TT and 2 DD.
        assertEquals(2.0 * 2 / 12, decoy.getQValue(0), 1e-9);
    }

    @Test
    public void mixedTargetDecoyFormulas() {
        // at score 0: 5 TT, 2 TD, 1 DD
        Decoy threeLists = new Decoy(list(10.0, 20.0, 30.0, 40.0, 50.0), list(20.0, 30.0), list(40.0), 2);
        Decoy twoLists = new Decoy(list(10.0, 20.0, 30.0, 40.0, 50.0), list(40.0), 2);
        Decoy otherType = new Decoy(list(10.0, 20.0, 30.0, 40.0, 50.0), list(20.0, 30.0), list(40.0), 1);

        // The default formula gives 2 * DD / (TT + DD) = 2 / 6, and the two TD scores do not
        // change it.
        assertEquals(2.0 / 6, threeLists.getQValue(0), 1e-9);

        Settings.setMixedTargetDecoy(true);
        // |TD - DD| / TT
        assertEquals(0.2, threeLists.getQValue(0), 1e-9);
        // At 21 there remain 3 TT, 1 TD and 1 DD, so |1 - 1| / 3 = 0; at 20 the value would be 1 /
        // 4.
        assertEquals(21, threeLists.getScore(0.0));
        // DD / (3 * TT)
        assertEquals(1.0 / 15, twoLists.getQValue(0), 1e-9);
        // At 41 only target 50 remains, giving 0; at 40 the value would be 1 / 6, which is above
        // 0.05.
        assertEquals(41, twoLists.getScore(0.05));
        // The last constructor argument, 1, keeps the default formula even with the setting on.
        assertEquals(2.0 / 6, otherType.getQValue(0), 1e-9);
    }

    @Test
    public void nullScoreIsReportedNotThrown() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes the report reach the buffer, and the finally block restores System.err
        // even if the constructor throws.
        System.setErr(new PrintStream(out, true));
        try {
            new Decoy(list(10.0, null), list(), list(5.0), 1);
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().contains("Error with Decoy-evaluation"));
        assertTrue(out.toString().contains("NullPointerException"));
    }
}
