/*
 * Holds one row of the purposes preference list as data that PurposeItemViewHolder reads. The
 * display fields are fixed at construction. Three fields stay mutable (toggle state, announce
 * flag, leg-int flag), and callers change them in place so that a rebind shows the latest choice.
 * The holder uses the state's ordinal to pick entries from labels and statusLabels, and clears
 * shouldAnnounce once the state has been announced.
 */
package app.consent;

import java.util.List;

import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * A purpose or category row of the preferences list: its name, icon, toggle state and labels.
 * An essential row shows its essential label instead of a toggle.
 */
public final class PurposeEntryItem implements PurposeContract {
    private final long id;
    private final ListItem.Type type;
    private final String purposeId;
    private final int iconResId;
    private final String text;
    private final String title;
    private final boolean essential;
    private final boolean middleStateDisabled;
    private final String description;
    /**
     * Mutable so a row can change state without a new item. It must not be null when a
     * non-essential row is bound, because its ordinal is read there.
     */
    private DidomiToggle.State state;
    private final List<String> labels;
    private final List<String> statusLabels;
    /**
     * True when the next bind should announce the state to accessibility.
     * PurposeItemViewHolder.updateToggle sets it back to false after passing it on.
     */
    private boolean shouldAnnounce;
    /**
     * The constructor does not set this, so it starts false until setLegIntAllowed is called.
     */
    private boolean legIntAllowed;

    public PurposeEntryItem(long id, ListItem.Type type, String purposeId, int iconResId, String text, String title,
                            boolean essential, boolean middleStateDisabled, String description, DidomiToggle.State state,
                            List<String> labels, List<String> statusLabels, boolean shouldAnnounce) {
        this.id = id;
        this.type = type;
        this.purposeId = purposeId;
        this.iconResId = iconResId;
        this.text = text;
        this.title = title;
        this.essential = essential;
        this.middleStateDisabled = middleStateDisabled;
        this.description = description;
        this.state = state;
        this.labels = labels;
        this.statusLabels = statusLabels;
        this.shouldAnnounce = shouldAnnounce;
    }

    @Override
    public long getId() { return id; }

    @Override
    public ListItem.Type getType() { return type; }

    /** The row's kind (Purpose or Category), as the list callbacks take it. */
    public ListItem.Type getPurpose() { return type; }

    public String getPurposeId() { return purposeId; }

    public int getIconResId() { return iconResId; }

    public String getText() { return text; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public boolean isEssential() { return essential; }

    public boolean isMiddleStateDisabled() { return middleStateDisabled; }

    public DidomiToggle.State getState() { return state; }

    public void setState(DidomiToggle.State state) { this.state = state; }

    /** Toggle action labels, indexed by the state's ordinal. */
    public List<String> getLabels() { return labels; }

    /** Status labels, indexed by the state's ordinal. */
    public List<String> getStatusLabels() { return statusLabels; }

    public boolean shouldAnnounce() { return shouldAnnounce; }

    public void setShouldAnnounce(boolean shouldAnnounce) { this.shouldAnnounce = shouldAnnounce; }

    public boolean isLegIntAllowed() { return legIntAllowed; }

    public void setLegIntAllowed(boolean legIntAllowed) { this.legIntAllowed = legIntAllowed; }
}
