package Central;

import FileHandler.PDBHandler;

import GUI.MessageWindow;

import Sorter.SortProteinCrossLinkSite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class contains the positions of the crosslinks in the proteins
 * and contains all the results, which are crosslinked at this site
 *
 */

public class ProteinCrossLinkSite {

    private String protein1;
    private String protein2;
    private String site1;
    private String site2;
    private int chance;
    private double maxScore = -1;

    private ArrayList<Result> results;

    // true if protein is selected
    private boolean isSelected = false;

    private boolean isIntraProtein = false;

    // protein positions are stored here in an unordered set
    // thus, there will be no duplicates..
    // sets are an interface and need to be instanzed with an implementation
    private Set<Integer> positions1 = new HashSet<>();
    private Set<Integer> positions2 = new HashSet<>();

    /**
     * Constructor of class.
     * The possible crosslinked positions on protein level are stored in
     * this constructor to store them later on in an unique list with
     * associated results
     *
     * @param result result, which belongs to the possible positions
     */
    private ProteinCrossLinkSite(Result result) {

        // peptide position starts with 1, protein position with 0
        // to get the protein position, we have to subtract 1 from the
        // peptide position
        int pep1 = result.getCandidate().getPeptide(true).getFrom();
        // A start of 0 is left as is. Example: a peptide starting at 10 with link position 3 gives
        // protein position 9 + 3 = 12.
        if (pep1 > 0) {
            pep1--;
        }

        int pos1 = pep1 + result.getBestLinkPos().getIntPos1();

        int pep2 = result.getCandidate().getPeptide(false).getFrom();
        if (pep2 > 0) {
            pep2--;
        }
        int pos2 = pep2 + result.getBestLinkPos().getIntPos2();

        // After merging, a site keeps the chance of the result it was built from, not those of the
        // merged ones.
        chance = result.getBestLinkPos().getChance();

        isIntraProtein = result.getCandidate().isIntraProtein();
        
        // only the link positions with the same chance as the best one are stored
        for (LinkPositions linkPos : result.getLinkPosition()) {
            if (linkPos.getChance() == chance) {
                positions1.add(pep1 + linkPos.getIntPos1());
                positions2.add(pep2 + linkPos.getIntPos2());
            }
        }

        List<Integer> list;
        // the positions are sorted and joined with /
        list = asSortedList(positions1);
        // list.get(0) throws unless at least one link position shares the best chance. Positions
        // {14, 12} give "12/14".
        String position1 = "" + list.get(0);
        for (int i = 1; i < list.size(); i++) {
            position1 = position1 + "/" + list.get(i);
        }

        list = asSortedList(positions2);
        String position2 = "" + list.get(0);
        for (int i = 1; i < list.size(); i++) {
            position2 = position2 + "/" + list.get(i);
        }

        // links are stored in order of their position (protein1 < protein2),
        // on equal positions in order of protein and sites
        String first = result.getCandidate().getPeptide(true).getGeneNames() + "(" + position1;
        String second = result.getCandidate().getPeptide(false).getGeneNames() + "(" + position2;
        if (pos1 < pos2 || (pos1 == pos2 && first.compareTo(second) <= 0)) {
            // The order does not depend on which peptide is first, so a link seen with the
            // peptides swapped yields the same toString, which getUniqueSites uses to merge.
            this.protein1 = result.getCandidate().getPeptide(true).getGeneNames();
            this.protein2 = result.getCandidate().getPeptide(false).getGeneNames();
            this.site1 = position1;
            this.site2 = position2;
        } else {
            this.protein1 = result.getCandidate().getPeptide(false).getGeneNames();
            this.protein2 = result.getCandidate().getPeptide(true).getGeneNames();
            this.site1 = position2;
            this.site2 = position1;
        }

        results = new ArrayList<>();
        this.results.add(result);

    }
    
    private static <T extends Comparable<? super T>> List<T> asSortedList(Collection<T> c) {
        List<T> list = new ArrayList<>(c);
        Collections.sort(list);
        return list;
    }

    /**
     * Determines if two ProteinCrossLinkSites are crosslinked at the exact
     * same site(s). If both sites are crosslinked, the order is not important
     *
     * @param o the Object to be compared
     * @return true if this site is crosslinked at the same site as o
     */
    public boolean equals(ProteinCrossLinkSite o) {

        // This overloads Object.equals rather than overriding it, and it matches either
        // orientation. getUniqueSites instead compares toString, which is order-sensitive.
        if ((protein1.equals(o.protein1) && site1.equals(o.site1)
                && protein2.equals(o.protein2) && site2.equals(o.site2))
                || (protein1.equals(o.protein2) && site1.equals(o.site2)
                && protein2.equals(o.protein1) && site2.equals(o.site1))) {
            return true;
        }

        return false;
    }

    /**
     * maxScore starts at -1, so getMaxScore returns -1 until getUniqueSites has run this.
     */
    private void setMaxScore() {
        for (Result result : results) {
            maxScore = Math.max(maxScore, result.getScore());
        }
    }

    /**
     * Sets the selected-variable to the given value
     *
     * @param select boolean to which selected will set
     */
    public void setSelected(boolean select) {
        this.isSelected = select;
    }

    /**
     * Return the overall chance of all the results
     *
     * @return the overall chance
     */
    public int getChance() {
        return chance;
    }

    /**
     * Determines if this site is selected
     *
     * @return true if this site is selected, false otherwise
     */
    public boolean getSelected() {
        return isSelected;
    }

    /**
     * Gets the highest score of the associated results of this site
     *
     * @return the max. result score
     */
    public double getMaxScore() {
        return maxScore;
    }

    /**
     * Gets the first protein, which is associated by the first peptide
     *
     * @return the first protein
     */    
    public String getProtein1() {
        return protein1;
    }

    /**
     * Gets the second protein, which is associated by the second peptide
     *
     * @return the second protein
     */    
    public String getProtein2() {
        return protein2;
    }

    /**
     * Gets the position(s) of the crosslinked amino acid of the first protein.
     * If there are more, the amino acid is separated by /
     *
     * @return the position of the crosslink in the first protein
     */    
    public String getSite1() {
        return site1;
    }

    /**
     * Gets the position(s) of the crosslinked amino acid of the second protein.
     * If there are more, the amino acid is separated by /
     *
     * @return the position of the crosslink in the second protein
     */    
    public String getSite2() {
        return site2;
    }
    
    /**
     * Results without a distance are skipped. This returns null when none has one, and on equal
     * distances keeps the first.
     */
    public PDBHandler.LinkCombination getShortestDistance() {
        PDBHandler.LinkCombination link = null;
        for (Result res : results) {
            PDBHandler.LinkCombination thisLink = res.getDistance();
            if (thisLink != null) {
                if (link == null || link.getDistance() > thisLink.getDistance()) {
                    link = thisLink;
                }
            }
        }
        return link;
    }

    /**
     * Returns all the results associated with this site
     *
     * @return the associated results
     */
    public ArrayList<Result> getResults() {
        return results;
    }

    /**
     * This appends rather than replaces, so the kept site then holds both result lists.
     */
    private void addSite(ArrayList<Result> results) {
        this.results.addAll(results);
    }

    /**
     * Return the size of the associated results
     *
     * @return the number of associated results
     */
    public int getFrequency() {
        // This is the number of Result objects merged into this site.
        return this.results.size();
    }

    /**
     * Goes through all given results and stores the unique sites of the
     * results
     *
     * @param resultArray Arraylist containing all the results
     * @return Arraylist of unique crosslinking-sites
     */
    public static ArrayList<ProteinCrossLinkSite> getUniqueSites(ArrayList<Result> resultArray) {

        ArrayList<ProteinCrossLinkSite> uniqueSites = new ArrayList<>();

        // Empty input returns an empty list without sorting.
        if (resultArray.size() > 0) {
            for (Result result : resultArray) {
                uniqueSites.add(new ProteinCrossLinkSite(result));
            }

            try {
                // Merging below only joins duplicates that this sort places next to each other. If
                // sorting fails, the error is shown and merging goes on over the unsorted list.
                Collections.sort(uniqueSites, new SortProteinCrossLinkSite());

            } catch (Exception e) {
                MessageWindow.showErrorDialog("Error when sorting Protein cross-linking sites", e);
            }

            ProteinCrossLinkSite thisSite;
            ProteinCrossLinkSite lastSite = Core.lastElement(uniqueSites);
            // The walk runs backwards so removing index i + 1 never shifts an entry not yet
            // visited. lastSite then points to the merged site, so a run of equal sites collapses
            // into its first entry.
            for (int i = uniqueSites.size() - 2; i >= 0; i--) {
                thisSite = uniqueSites.get(i);
                if (thisSite.toString().equals(lastSite.toString())) {
                    // this site is the same site as the last one
                    // the results of the last site are now associated to this one
                    thisSite.addSite(lastSite.results);
                    // and the results of the last site are now the results of this site,
                    // the redundant site (the last site) can be removed
                    uniqueSites.set(i, thisSite);
                    uniqueSites.remove(i + 1);
                }
                lastSite = thisSite;
            }
            
            // Max scores are computed only after merging, so they cover all results of a site.
            for (ProteinCrossLinkSite site : uniqueSites) {
                site.setMaxScore();
            }
            
            return uniqueSites;
        }
        return uniqueSites;
    }

    /**
     *
     * @return protein names and sites in a string
     */
    @Override
    public String toString() {
        return (String.format("%s(%s) %s(%s)",
                protein1, site1, protein2, site2));
    }

    /**
     * Returns true if the link is intra-protein link or not 
     * 
     * @return true if the XL peptides are intra-protein or same-peptide, false when inter-protein
     */
    public boolean isIntraProtein() {
        return isIntraProtein;
    }

    /**
     * Indicates if the Xl peptides are intra-protein or not 
     * 
     * @param isIntraProtein true if the XL peptides are intra-protein or same-peptide, false when inter-protein 
     */
    public void setIntraProtein(boolean isIntraProtein) {
        this.isIntraProtein = isIntraProtein;
    }

}
