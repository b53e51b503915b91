/*
 * Stand-in for the obfuscated UI toolkit base class whose fail throws an IllegalStateException
 * with the message.
 */
package graphics;

public class Logger {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
