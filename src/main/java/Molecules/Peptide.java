/*
 * Holds a peptide's gene names and its start in the protein. A linked position p in the peptide
 * maps to protein residue from + p - 1; for example, 10 + 3 - 1 = 12.
 */
package Molecules;

/**
 *
 * A peptide and where it stands in its protein.
 */
public class Peptide {

    private String geneNames;
    // 1-based position of the first residue in the protein
    private int from;

    public Peptide(String geneNames, int from) {
        this.geneNames = geneNames;
        this.from = from;
    }

    public String getGeneNames() {
        return geneNames;
    }

    public int getFrom() {
        return from;
    }
}
