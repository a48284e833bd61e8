/*
 * Pairs a one-letter amino acid code with the sum formula of its own loss; fragment ions take that
 * loss only when the residue occurs in them.
 */
package Molecules;

/**
 *
 * An amino acid with the neutral loss specific to it.
 */
public class Aminoacid {

    private char code;
    // sum formula of the amino acid's own loss
    private String specificLoss;

    public Aminoacid(char code, String specificLoss) {
        this.code = code;
        this.specificLoss = specificLoss;
    }

    public char getCode() {
        return code;
    }

    public String getSpecificLoss() {
        return specificLoss;
    }
}
