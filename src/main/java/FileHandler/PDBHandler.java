/*
 * Wraps the distance of one structure link in a nested class; results store it and cross-link
 * sites compare these values to find the shortest.
 */
package FileHandler;

/**
 *
 * Protein structure (PDB) data of cross-links. This library holds only the
 * link combination that a result carries.
 */
public class PDBHandler {

    /**
     * Two linked residues in a structure.
     */
    public static class LinkCombination {

        // distance between the linked residues in angstrom
        private double distance;

        public LinkCombination(double distance) {
            this.distance = distance;
        }

        public double getDistance() {
            return distance;
        }
    }
}
