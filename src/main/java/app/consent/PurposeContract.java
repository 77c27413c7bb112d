/*
 * Marker type: a list item that declares nothing beyond ListItem itself.
 */
package app.consent;

public interface PurposeContract extends ListItem {
}
