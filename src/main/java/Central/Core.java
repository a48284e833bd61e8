/*
 * Holds a static list helper used by the core classes.
 */
package Central;

import java.util.List;

/**
 *
 * Helpers shared by the core classes.
 */
public class Core {

    /**
     * @param list a list with at least one element
     * @return the last element of the list
     */
    public static <T> T lastElement(List<T> list) {
        // An empty list leads to get(-1), which throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }
}
