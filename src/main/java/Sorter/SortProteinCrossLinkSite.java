/*
 * Compares sites by String.compareTo on their toString text. The comparison is case-sensitive, so
 * an uppercase letter sorts before any lowercase one.
 */
package Sorter;

import Central.ProteinCrossLinkSite;

import java.util.Comparator;

/**
 *
 * Orders protein cross-link sites by their text, so that equal sites stand
 * next to each other.
 */
public class SortProteinCrossLinkSite implements Comparator<ProteinCrossLinkSite> {

    @Override
    public int compare(ProteinCrossLinkSite site1, ProteinCrossLinkSite site2) {
        return site1.toString().compareTo(site2.toString());
    }
}
