package app.consent;

/**
 * Exposes two strings for an entry: its id and its name.
 */
public interface NamedEntry {
    String getId();

    String getName();
}
