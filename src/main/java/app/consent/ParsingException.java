/*
 * Checked Throwable that wraps a cause under the fixed message "Parsing error".
 */
package app.consent;

public final class ParsingException extends Throwable {
    public ParsingException(Throwable cause) {
        super("Parsing error", cause);
    }
}
