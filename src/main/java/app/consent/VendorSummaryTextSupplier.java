/*
 * Builds the vendor summary text by calling PrivacyPolicyHelper.format with the view model's
 * configuration repository and the labels' translation manager. VendorLabels wraps it in a lazy
 * value, so the text is built once per labels instance.
 */
package app.consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VendorSummaryTextSupplier extends Lambda<String> implements Function0<String> {
    final VendorPreferencesViewModel viewModel;
    final VendorPreferencesViewModel.VendorLabels labels;

    VendorSummaryTextSupplier(VendorPreferencesViewModel viewModel, VendorPreferencesViewModel.VendorLabels labels) {
        super(0);
        this.viewModel = viewModel;
        this.labels = labels;
    }

    @Override
    public final String invoke() {
        return PrivacyPolicyHelper.format(VendorPreferencesViewModel.getConfigurationRepository(viewModel), labels.getTranslationManager());
    }
}
