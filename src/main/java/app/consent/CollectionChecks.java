/*
 * Answers whether a collection has elements, treating null the same as empty, so callers need no
 * separate null check.
 */
package app.consent;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
