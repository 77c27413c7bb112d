package app.consent;

/** A TV list screen that its host asks to refocus its current row when a detail page above it closes. */
public interface DialogRefresher {
    void refreshList();
}
