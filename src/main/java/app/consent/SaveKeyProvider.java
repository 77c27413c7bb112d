/*
 * Singleton KeyProvider. getKey always returns one fixed string, and the private constructor
 * leaves INSTANCE as the only instance.
 */
package app.consent;

public final class SaveKeyProvider implements KeyProvider {
    public static final SaveKeyProvider INSTANCE = new SaveKeyProvider();
    private static final String key = "save_11a80ec3";

    private SaveKeyProvider() {
    }

    @Override
    public String getKey() {
        return key;
    }
}
