/*
 * Exposes text and links for one selected data-processing item. setSelectedItem must run before
 * any getter that reads the item. After that, the name, description and plain-text legal
 * description come from the item, while the close label and privacy policy link come from
 * configuration and translations.
 */
package app.consent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public class SelectedItemViewModel extends ViewModel {
    private final ConfigLoader configurationRepository;
    private final EventsRepository eventsRepository;
    private final LogoProvider logoProvider;

    @NonNull
    protected final LanguagesHelper getLanguagesHelper() {
        return this.languagesHelper;
    }

    private LanguagesHelper languagesHelper;

    public SelectedItemViewModel(@NonNull ConfigLoader configurationRepository, @NonNull EventsRepository eventsRepository, @NonNull LogoProvider logoProvider, @NonNull LanguagesHelper languagesHelper) {
        super();
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(logoProvider, "logoProvider");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        this.configurationRepository = configurationRepository;
        this.eventsRepository = eventsRepository;
        this.logoProvider = logoProvider;
        this.languagesHelper = languagesHelper;
    }

    @NonNull
    public final String getCloseLabel() {
        return LanguagesHelper.translateForLanguage$default(this.languagesHelper, "close", (TextCase)null, null, null, 14, (Object)null);
    }

    /**
     * Stays null until setSelectedItem is called; getSelectedItem turns that case into a Kotlin
     * UninitializedPropertyAccessException instead of returning null.
     */
    public DataProcessing selectedItem;
    public final void setSelectedItem(@NonNull DataProcessing item) {
            Intrinsics.checkNotNullParameter(item, "<set-?>");
            this.selectedItem = item;
        }

    @NonNull
    public final String getDescription2() {
        return this.getSelectedItem().getDescription();
    }

    @NonNull
    public final LogoProvider getLogoProvider() {
        return this.logoProvider;
    }

    @NonNull
    public final String getPrivacyPolicyLink() {
        // The link is built again on each call from configuration and the translations.
        return PrivacyPolicyHelper.format(this.configurationRepository, this.languagesHelper);
    }

    @NonNull
    public final String getDescriptionLegal2() {
        // Runs the legal description through markdownToPlainText, so markup is stripped before
        // display.
        return HtmlText.markdownToPlainText(this.getSelectedItem().getDescriptionLegal());
    }

    @NonNull
    public final String getName2() {
        return this.getSelectedItem().getName();
    }

    @NonNull
    public final DataProcessing getSelectedItem() {
            DataProcessing item = this.selectedItem;
            if (item == null) {
                // This call always throws, so the return below is reached only when an item is
                // set.
                Intrinsics.throwUninitializedPropertyAccessException("selectedItem");
            }

            return item;
        }
}
