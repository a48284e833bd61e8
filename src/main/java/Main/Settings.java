/*
 * Core and molecule classes call these accessors each time instead of keeping copies, so the value
 * at call time is what counts. For example, Ion reads the specific loss on every specificloss
 * call. A value set in one place is therefore seen by every later reader, including other tests in
 * the same JVM.
 */
package Main;

/**
 *
 * The settings that the core classes read. They are static, so one value
 * holds for the whole program.
 */
public class Settings {

    // proton mass 1.00727646688 dalton, in the unit 1 dalton = 100,000,000
    private static final long PROTON = 100727647;

    // the charge sign shown in ion labels
    private static final String SIGN = "+";

    private static int maxLosses = 1;
    /**
     * When true, the decoy tests expect mixed formulas for decoy type 2 only: |TD - DD| / TT with
     * three lists and DD / (3 * TT) with two.
     */
    private static boolean mixedTargetDecoy = false;

    // sum formulas of the specific fragment and precursor losses
    private static String specificLoss = "H3PO4";
    /**
     * Both loss formulas are parsed by Molecule when a loss is taken, so they may use only H, C,
     * N, O, P and S.
     */
    private static String specificPrecursorLoss = "CH4OS";

    /**
     * Returns the proton in the same unit as ion masses, so it can be added to them directly:
     * 1.00727646688 Da rounds to 100727647.
     */
    public static long Proton() {
        return PROTON;
    }

    public static String getSign() {
        return SIGN;
    }

    public static int getMaxLosses() {
        return maxLosses;
    }

    public static void setMaxLosses(int maxLosses) {
        Settings.maxLosses = maxLosses;
    }

    public static boolean getMixedTargetDecoy() {
        return mixedTargetDecoy;
    }

    public static void setMixedTargetDecoy(boolean mixedTargetDecoy) {
        Settings.mixedTargetDecoy = mixedTargetDecoy;
    }

    public static String getSpecificLoss() {
        return specificLoss;
    }

    /**
     * Not checked here; an unknown element shows up as IllegalArgumentException only when an ion
     * takes the loss.
     */
    public static void setSpecificLoss(String specificLoss) {
        Settings.specificLoss = specificLoss;
    }

    public static String getSpecificPrecursorLoss() {
        return specificPrecursorLoss;
    }

    public static void setSpecificPrecursorLoss(String specificPrecursorLoss) {
        Settings.specificPrecursorLoss = specificPrecursorLoss;
    }
}
