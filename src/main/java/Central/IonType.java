/*
 * Turns an ion letter into its label text by returning the letter unchanged, so 'b' gives "b".
 */
package Central;

/**
 *
 * The types of fragment ions.
 */
public class IonType {

    /**
     * @param type the ion letter, such as b or y
     * @return the type as the labels show it
     */
    public static String getIonString(char type) {
        return String.valueOf(type);
    }
}
