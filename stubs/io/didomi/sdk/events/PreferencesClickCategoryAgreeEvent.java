// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user agreed to one category of purposes. */
public final class PreferencesClickCategoryAgreeEvent extends Event {
    private final String categoryId;

    public PreferencesClickCategoryAgreeEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
