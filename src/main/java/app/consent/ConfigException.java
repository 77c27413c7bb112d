/*
 * A Throwable, not an Exception, that holds a message which must be non-null.
 */
package app.consent;

public final class ConfigException extends Throwable {
    public ConfigException(String message) {
        super(message);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    }
}
