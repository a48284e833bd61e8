/*
 * Ties a candidate to its score, its possible link positions and a structure distance that is set
 * after construction, if at all. Protein cross-link sites are built from these values.
 */
package Central;

import FileHandler.PDBHandler;

import java.util.ArrayList;

/**
 *
 * A scored cross-linked candidate with its possible link positions.
 */
public class Result {

    private Candidate candidate;
    private double score;
    private ArrayList<LinkPositions> linkPositions;
    // distance in the structure, null until set
    private PDBHandler.LinkCombination distance;

    public Result(Candidate candidate, double score, ArrayList<LinkPositions> linkPositions) {
        this.candidate = candidate;
        this.score = score;
        this.linkPositions = linkPositions;
    }

    public Candidate getCandidate() {
        return candidate;
    }

    public double getScore() {
        return score;
    }

    public ArrayList<LinkPositions> getLinkPosition() {
        // Returns the list itself, so changes made by the caller change this result.
        return linkPositions;
    }

    /**
     * @return the link position with the highest chance, the first of equals
     */
    public LinkPositions getBestLinkPos() {
        // Starts from the first entry, so an empty list throws IndexOutOfBoundsException.
        LinkPositions best = linkPositions.get(0);
        for (LinkPositions linkPos : linkPositions) {
            // The strict comparison keeps the earlier of equal chances: for (3,5,50) and (5,5,50)
            // it returns (3,5,50).
            if (linkPos.getChance() > best.getChance()) {
                best = linkPos;
            }
        }
        return best;
    }

    public PDBHandler.LinkCombination getDistance() {
        return distance;
    }

    /**
     * May be called late or never; sites pass over results whose distance stays null.
     */
    public void setDistance(PDBHandler.LinkCombination distance) {
        this.distance = distance;
    }
}
