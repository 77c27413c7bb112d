/*
 * A callback pair for a view being shown and being hidden.
 */
package app.consent;

public interface ViewLifecycleListener {
    void onShow();

    void onHide();
}
