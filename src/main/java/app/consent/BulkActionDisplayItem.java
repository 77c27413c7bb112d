/*
 * Holds the data of the list row that acts on all purposes at once: its texts, the current toggle
 * state, per-state accessibility texts and a flag for announcing changes. A non-null label marks
 * the row as essential. Only the state and the announce flag are mutable, so the row's owner can
 * update them in place; every other field is fixed at construction.
 */
package app.consent;

import java.util.List;

import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * The "all purposes" row: a toggle that sets every purpose, or, for an essential category, its
 * essential label in place of the toggle.
 */
public final class BulkActionDisplayItem implements PurposeContract {
    private final String label;
    private final String title;
    private final String accessibilityDescription;
    private DidomiToggle.State state;
    private final List<String> accessibilityLabels;
    private final List<String> accessibilityHints;
    private boolean shouldAnnounce;

    public BulkActionDisplayItem(String label, String title, String accessibilityDescription, DidomiToggle.State state,
                                 List<String> accessibilityLabels, List<String> accessibilityHints, boolean shouldAnnounce) {
        this.label = label;
        this.title = title;
        this.accessibilityDescription = accessibilityDescription;
        this.state = state;
        this.accessibilityLabels = accessibilityLabels;
        this.accessibilityHints = accessibilityHints;
        this.shouldAnnounce = shouldAnnounce;
    }

    /** Kotlin default-argument form: bit 1 of mask leaves the label out. */
    public BulkActionDisplayItem(String label, String title, String accessibilityDescription, DidomiToggle.State state,
                                 List<String> accessibilityLabels, List<String> accessibilityHints, boolean shouldAnnounce,
                                 int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With bit 1 set, the label becomes null and isEssential returns false. For example, mask
        // 1 drops the label and mask 0 keeps it. No other mask bit is read.
        this((mask & 1) != 0 ? null : label, title, accessibilityDescription, state, accessibilityLabels, accessibilityHints, shouldAnnounce);
    }

    /**
     * A fixed negative id; the category header item uses -3, so the two kinds of row never share
     * an id.
     */
    @Override
    public long getId() { return -1L; }

    @Override
    public ListItem.Type getType() { return ListItem.Type.BulkAction; }

    public String getLabel() { return label; }

    public String getTitle() { return title; }

    public String getAccessibilityDescription() { return accessibilityDescription; }

    /**
     * Essential is inferred from the label alone, so any non-null label counts, even an empty one.
     */
    public boolean isEssential() { return label != null; }

    public DidomiToggle.State getState() { return state; }

    public void setState(DidomiToggle.State state) { this.state = state; }

    /** Indexed by the state's ordinal. */
    public List<String> getAccessibilityLabels() { return accessibilityLabels; }

    /** Indexed by the state's ordinal. */
    public List<String> getAccessibilityHints() { return accessibilityHints; }

    public boolean shouldAnnounce() { return shouldAnnounce; }

    public void setShouldAnnounce(boolean shouldAnnounce) { this.shouldAnnounce = shouldAnnounce; }
}
