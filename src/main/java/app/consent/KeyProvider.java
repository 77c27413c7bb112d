/*
 * Contract for anything that can supply a key as a string.
 */
package app.consent;

public interface KeyProvider {
    String getKey();
}
