/*
 * Fragment that shows a title, description and logo from an injected VendorListModel, using the
 * ImageTextItemBinding that BaseBindingFragment supplies through getBinding. The model is set in
 * onAttach. initViews writes the description, bindData the title and setupListeners the logo
 * bitmap. Each of these does nothing when the binding or its target view is null.
 */
package app.consent;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import io.didomi.sdk.Didomi;

public final class ConsentTextFragment extends BaseBindingFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Public so the component can assign it directly; it is read through getModel, which throws
     * while it is unset.
     */
    public VendorListModel model;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Filled by inject in onAttach. Otherwise kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException is reached.
     */
    public final VendorListModel getModel() {
        VendorListModel vendorListModel = this.model;
        if (vendorListModel != null) {
            return vendorListModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    /**
     * Takes its component from the Didomi singleton and injects before super.onAttach runs.
     */
    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    @Override
    public void initViews() {
        TextView textView;
        ImageTextItemBinding binding = getBinding();
        if (binding == null) {
            textView = null;
        } else {
            textView = binding.descriptionView;
        }
        if (textView != null) {
            textView.setText(getModel().getDescription());
        }
    }

    @Override
    public void bindData() {
        TextView textView;
        ImageTextItemBinding binding = getBinding();
        if (binding == null) {
            textView = null;
        } else {
            textView = binding.titleView;
        }
        if (textView != null) {
            textView.setText(getModel().getTitle());
        }
    }

    /**
     * No listener is registered here; this hook only sets the logo image.
     */
    @Override
    public void setupListeners() {
        ImageView imageView;
        ImageTextItemBinding binding = getBinding();
        if (!(binding == null || (imageView = binding.logoView) == null)) {
            // The target size is read from a dimension resource in pixels and passed to
            // getLogoBitmap.
            int dimensionPixelSize = imageView.getResources().getDimensionPixelSize(DimenRes.logoSize);
            imageView.setImageBitmap(getModel().getLogoBitmap(dimensionPixelSize));
        }
    }
}
