/*
 * Names the cross-linker part carried by a fragment. Only the name reaches the ion labels, as "XL"
 * after the tab and in the box label.
 */
package Molecules;

/**
 *
 * The part of a cross-linker that stays on a fragment ion.
 */
public class CrossLinkFragment {

    private String name;
    private String composition;
    private boolean cleaved;

    public CrossLinkFragment(String name, String composition, boolean cleaved) {
        this.name = name;
        this.composition = composition;
        this.cleaved = cleaved;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
