/*
 * Returns the vendor-details texts from the app configuration, read through the view model's
 * configuration repository on each call. VendorLabels wraps it in a lazy value, so the lookup runs
 * once per labels instance.
 */
package app.consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VendorDetailsSupplier extends Lambda<AppConfiguration.Texts.VendorDetailsTexts>
        implements Function0<AppConfiguration.Texts.VendorDetailsTexts> {
    final VendorPreferencesViewModel viewModel;

    VendorDetailsSupplier(VendorPreferencesViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final AppConfiguration.Texts.VendorDetailsTexts invoke() {
        return VendorPreferencesViewModel.getConfigurationRepository(viewModel).getAppConfig().getTexts().getVendorDetails();
    }
}
