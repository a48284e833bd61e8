/*
 * Holds two peptides in a fixed order and tells whether they share gene names; results and protein
 * cross-link sites read each peptide through getPeptide.
 */
package Central;

import Molecules.Peptide;

/**
 *
 * Two cross-linked peptides.
 */
public class Candidate {

    private Peptide peptide1;
    private Peptide peptide2;

    public Candidate(Peptide peptide1, Peptide peptide2) {
        this.peptide1 = peptide1;
        this.peptide2 = peptide2;
    }

    /**
     * @param first true for the first peptide, false for the second
     */
    public Peptide getPeptide(boolean first) {
        return first ? peptide1 : peptide2;
    }

    /**
     * @return true when both peptides come from the same protein
     */
    public boolean isIntraProtein() {
        // Compares the gene name strings exactly, so names that differ in case count as different
        // proteins; a null name on the first peptide throws NullPointerException.
        return peptide1.getGeneNames().equals(peptide2.getGeneNames());
    }
}
