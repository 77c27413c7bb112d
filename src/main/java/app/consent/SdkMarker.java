/*
 * Declares no members, so implementing it adds no behavior.
 */
package app.consent;

public interface SdkMarker {
}
