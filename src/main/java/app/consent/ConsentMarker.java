/*
 * Empty marker interface; it declares no members for implementers.
 */
package app.consent;

public interface ConsentMarker {
}
