/*
 * Computes monoisotopic masses from sum formulas. It matches each element symbol with its count,
 * looks up the element mass and sums the products. The result is a long in hundred-millionths of a
 * dalton, the unit that ion masses use.
 */
package Molecules;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * A molecule given by its sum formula, such as H2O or CH4OS.
 */
public class Molecule {

    // monoisotopic masses of the elements in dalton
    private static final Map<String, Double> ELEMENTS = new HashMap<>();

    static {
        ELEMENTS.put("H", 1.00782503223);
        ELEMENTS.put("C", 12.0);
        ELEMENTS.put("N", 14.00307400443);
        ELEMENTS.put("O", 15.99491461957);
        ELEMENTS.put("P", 30.97376199842);
        ELEMENTS.put("S", 31.9720711744);
    }

    // an element symbol followed by an optional count
    private static final Pattern ELEMENT = Pattern.compile("([A-Z][a-z]?)(\\d*)");

    private String formula;

    public Molecule(String formula) {
        this.formula = formula;
    }

    /**
     * @return the monoisotopic mass in the unit 1 dalton = 100,000,000
     */
    public long getMass() {
        double mass = 0;
        Matcher m = ELEMENT.matcher(formula);
        // find skips text the pattern does not match, so only symbol–count pairs add mass; a
        // symbol that occurs twice adds twice.
        while (m.find()) {
            Double element = ELEMENTS.get(m.group(1));
            if (element == null) {
                // Only H, C, N, O, P and S are known; a symbol such as Cl matches the pattern but
                // throws here.
                throw new IllegalArgumentException("Unknown element " + m.group(1) + " in " + formula);
            }
            mass += element * (m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2)));
        }
        // Rounds once, after summing: H2O is 2 × 1.00782503223 + 15.99491461957 = 18.01056468403
        // Da, which gives 1801056468.
        return Math.round(mass * 100000000.0);
    }
}
