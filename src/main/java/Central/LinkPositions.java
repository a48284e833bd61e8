/*
 * Holds one candidate pair of linked residue positions together with the integer chance that
 * Result uses to pick the best pair.
 */
package Central;

/**
 *
 * A possible pair of linked residues of a cross-linked candidate and its chance.
 */
public class LinkPositions {

    // 1-based positions of the linked residues in peptide 1 and peptide 2
    private int pos1;
    private int pos2;
    /**
     * Compared by Result.getBestLinkPos, where equal chances keep the earlier pair.
     */
    private int chance;

    public LinkPositions(int pos1, int pos2, int chance) {
        this.pos1 = pos1;
        this.pos2 = pos2;
        this.chance = chance;
    }

    public int getIntPos1() {
        return pos1;
    }

    public int getIntPos2() {
        return pos2;
    }

    public int getChance() {
        return chance;
    }
}
