/*
 * Fills one image-and-text item with data from the injected partner-notice model: a logo bitmap in
 * the image, the external link description in the title and the privacy policy label in the
 * description. onAttach injects the model through the SDK component before anything reads it. Each
 * of the three filling methods gets the view binding from the base class and does nothing when the
 * binding or its target view is null. The base class decides when those methods run.
 */
package app.consent;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import io.didomi.sdk.Didomi;

public final class ConsentInfoFragment extends BaseBindingFragment {
    /**
     * Filled by the injection in onAttach and read through getModel, which throws while it is
     * still null.
     */
    public NoticePartnersViewModel model;

    @Override
    public void setupListeners() {
        ImageTextItemBinding binding = getBinding();
        if (binding != null) {
            ImageView logoView = binding.logoView;
            if (logoView != null) {
                // The pixel size of R.dimen.logo_size is passed to the model, which returns the
                // bitmap for that size.
                int logoSize = logoView.getResources().getDimensionPixelSize(R.dimen.logo_size);
                logoView.setImageBitmap(getModel().getLogo(logoSize));
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so model is set before any lifecycle step can call
        // getModel.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    @Override
    public void bindData() {
        ImageTextItemBinding binding = getBinding();
        TextView titleView = binding == null ? null : binding.titleView;
        if (titleView != null) {
            titleView.setText(getModel().getExternalLinkDescription());
        }
    }

    @Override
    public void initViews() {
        ImageTextItemBinding binding = getBinding();
        TextView descriptionView = binding == null ? null : binding.descriptionView;
        if (descriptionView != null) {
            descriptionView.setText(getModel().getPrivacyPolicyLabel());
        }
    }

    /**
     * If injection has not run, hands "model" to kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException and returns null.
     */
    public final NoticePartnersViewModel getModel() {
        NoticePartnersViewModel viewModel = this.model;
        if (viewModel != null) {
            return viewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }
}
