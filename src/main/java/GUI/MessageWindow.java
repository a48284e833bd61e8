/*
 * Reports an error on standard error and, when a display exists, in a modal dialog.
 */
package GUI;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 *
 * Shows errors to the user.
 */
public class MessageWindow {

    /**
     * Writes the message and the stack trace to standard error and, when a
     * display is there, shows them in an error dialog.
     *
     * @param message what went wrong
     * @param e the exception
     */
    public static void showErrorDialog(String message, Exception e) {
        System.err.println(message);
        // The exception must not be null, because its stack trace is printed here.
        e.printStackTrace();
        // Without a display, JOptionPane would throw HeadlessException, so headless runs and tests
        // get only the console output.
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(null, message + "\n" + e, "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
