// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.events;

/** The user refused one category of purposes. */
public final class PreferencesClickCategoryDisagreeEvent extends Event {
    private final String categoryId;

    public PreferencesClickCategoryDisagreeEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
