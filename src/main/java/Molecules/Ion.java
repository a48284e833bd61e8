/*
 * Holds one fragment's sequence, letter, residue count, mass and probability, and builds a new ion
 * for each neutral loss instead of changing itself. Each loss parses a sum formula through
 * Molecule and subtracts its mass. It then appends the formula to the loss text and adds its
 * rounded daltons to massLoss, so losses chain: water then ammonia gives "-H2O-NH3" and 18 + 17 =
 * 35.
 */
package Molecules;

import Central.IonType;

import Main.Settings;

/**
 *
 * A singly charged fragment of a peptide and the neutral losses taken from it.
 */
public class Ion {

    private String sequence;
    // ion letter: a, b, c, x, y, z
    private char type;
    // residues in the fragment, 0 for a type without residues
    private int count;
    // mass in the unit 1 dalton = 100,000,000
    private long mass;
    /**
     * Copied unchanged into every ion derived by a loss.
     */
    private double probability;

    // the losses taken, e.g. "-H2O-NH3"
    private String loss = "";
    // whole daltons lost
    private int massLoss = 0;

    public Ion(String sequence, char type, int count, long mass, double probability) {
        this.sequence = sequence;
        this.type = type;
        this.count = count;
        this.mass = mass;
        this.probability = probability;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * @return the residues of the fragment: the first count for a, b, c,
     * the last count for x, y, z, all when count is 0
     */
    public String getIonSequence() {
        if (count == 0) {
            return sequence;
        }
        // Letters a, b and c count from the start, so b3 of PEPTIDEK is PEP; any other letter
        // counts from the end, so y2 is EK. A count above the sequence length makes substring
        // throw.
        if ("abc".indexOf(type) >= 0) {
            return sequence.substring(0, count);
        }
        return sequence.substring(sequence.length() - count);
    }

    public char getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getIonString() {
        return IonType.getIonString(type);
    }

    public long getMass() {
        return mass;
    }

    public String getLoss() {
        return loss;
    }

    public int getMassLoss() {
        return massLoss;
    }

    public double getProbabilty() {
        return probability;
    }

    /**
     * Compares sequence, letter, count, mass and loss text; probability and massLoss are not
     * compared.
     */
    public boolean equals(Ion ion) {
        return sequence.equals(ion.sequence) && type == ion.type && count == ion.count
                && mass == ion.mass && loss.equals(ion.loss);
    }

    public Ion waterloss() {
        return loss("H2O");
    }

    public Ion amineloss() {
        return loss("NH3");
    }

    public Ion specificloss() {
        return loss(Settings.getSpecificLoss());
    }

    public Ion specPrecloss() {
        return loss(Settings.getSpecificPrecursorLoss());
    }

    public Ion aaSpecificLoss(String formula) {
        return loss(formula);
    }

    /**
     * @param formula sum formula of the loss
     * @return a new ion with the loss taken off, this one unchanged
     */
    private Ion loss(String formula) {
        long lossMass = new Molecule(formula).getMass();
        Ion newIon = new Ion(sequence, type, count, mass - lossMass, probability);
        newIon.loss = loss + "-" + formula;
        // Each loss is rounded on its own: H2O at 18.01056468 Da adds 18, and CH4OS at 63.99828592
        // Da adds 64.
        newIon.massLoss = massLoss + (int) Math.round(lossMass / 100000000.0);
        return newIon;
    }
}
