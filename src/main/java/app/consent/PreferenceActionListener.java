/*
 * A callback pair: one method for an agree click, one for a disagree click.
 */
package app.consent;

public interface PreferenceActionListener {
    void onAgreeClicked();

    void onDisagreeClicked();
}
