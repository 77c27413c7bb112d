/*
 * Lists the three outcomes a sync attempt can report.
 */
package app.consent;

public enum SyncResult {
    InvalidCode,
    NotEnabled,
    Success
}
