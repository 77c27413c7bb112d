/*
 * Detail screen that steps through the device storage disclosures of one vendor with D-pad left
 * and right. The binding exists only between onCreateView and onDestroyView, and every view access
 * checks it for null. onAttach injects two models: disclosuresModel supplies the list, the
 * selected item and the texts, and a VendorListModel keeps a parallel index. A key press moves
 * both indexes, sets slide animations on the two TextSwitchers and calls refresh, which redraws
 * the arrows, the title and the subtitle from disclosuresModel.
 */
package app.consent;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.models.DeviceStorageDisclosure;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DisclosureFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only while the view exists. Cleared in onDestroyView so the fragment does not hold
     * views after they are torn down.
     */
    private DetailViewBinding binding;
    /**
     * Created once in the constructor, so the same listener object is attached in onViewCreated
     * and detached in onDestroyView.
     */
    private final View.OnKeyListener keyListener;

    /**
     * Filled by injection in onAttach. Reading it through getDisclosuresModel before then throws.
     */
    public DeviceStorageViewModel disclosuresModel;

    public VendorListModel model;

    public DisclosureFragment() {
        this.keyListener = (v, keyCode, keyEvent) -> onKey(DisclosureFragment.this, v, keyCode, keyEvent);
    }

    /**
     * Order does not matter between the three steps: each reads the current state of
     * disclosuresModel on its own.
     */
    private final void refresh() {
        updateArrows();
        updateTitle();
        updateSubtitle();
    }

    private final void updateArrows() {
        DetailViewBinding binding = this.binding;
        if (binding == null) {
            return;
        }

        List<DeviceStorageDisclosure> disclosures = getDisclosuresModel().getDisclosures();
        Integer sizeOrNull = disclosures != null ? disclosures.size() : null;
        // A null disclosure list counts as zero items, so both arrows are hidden.
        int disclosuresCount = sizeOrNull != null ? sizeOrNull.intValue() : 0;

        // Hidden arrows are INVISIBLE, so they keep their space. Example with 3
        // disclosures: index 0 shows only the end arrow, 2 only the start arrow, and 1 both.
        if (disclosuresCount >= 0 && disclosuresCount < 2) {
            binding.logoStartView.setVisibility(View.INVISIBLE);
            binding.logoEndView.setVisibility(View.INVISIBLE);
        } else {
            // With two items, index 0 shows only the end arrow and index 1 only the start arrow.
            // The middle branch needs three or more items.
            int currentIndex = getDisclosuresModel().getIndex();
            if (currentIndex == 0) {
                binding.logoEndView.setVisibility(View.VISIBLE);
                binding.logoStartView.setVisibility(View.INVISIBLE);
            } else if (currentIndex == disclosuresCount - 1) {
                binding.logoEndView.setVisibility(View.INVISIBLE);
                binding.logoStartView.setVisibility(View.VISIBLE);
            } else {
                binding.logoEndView.setVisibility(View.VISIBLE);
                binding.logoStartView.setVisibility(View.VISIBLE);
            }
        }
    }

    private final void updateTitle() {
        // Without a selected disclosure the title keeps whatever text it showed last.
        DeviceStorageDisclosure disclosure = getDisclosuresModel().getSelectedDisclosure();
        if (disclosure == null) {
            return;
        }
        String title = getDisclosuresModel().getDisclosureSummary(disclosure);
        DetailViewBinding binding = this.binding;
        if (binding != null) {
            TextSwitcher textSwitcher = binding.titleSwitcher;
            if (textSwitcher != null) {
                textSwitcher.setText(title);
            }
        }
    }

    private final void updateSubtitle() {
        DetailViewBinding binding = this.binding;
        if (binding != null) {
            TextSwitcher textSwitcher = binding.descriptionSwitcher;
            if (textSwitcher != null) {
                textSwitcher.setText(getDisclosuresModel().getVendorsDataStorageTitle());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DetailViewBinding binding = this.binding;
        if (binding != null) {
            View scrollView = binding.scrollView;
            if (scrollView != null) {
                scrollView.setOnKeyListener(null);
            }
        }

        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final DetailViewBinding binding = this.binding;
        if (binding != null) {
            // Keys are caught on the scroll view, so the D-pad arrows reach onKey while that view
            // has focus.
            binding.scrollView.setOnKeyListener(this.keyListener);

            // The factories must be set before any setText, because a TextSwitcher sets its text
            // on views made by its factory. This is also why refresh runs only after this block.
            binding.titleSwitcher.setFactory(() -> createLabelView(DisclosureFragment.this));

            binding.descriptionSwitcher.setFactory(() -> createValueView(DisclosureFragment.this));

            // CHANGING makes the layout animate size changes of its children, such as when a
            // switched text has a different number of lines.
            binding.contentLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            binding.footerView.setText(getDisclosuresModel().getVendorName());
        }

        // Runs even when binding is null. Only updateTitle then reads the model, and the view
        // updates are skipped.
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection happens before super.onAttach, so both models are set before any later
        // lifecycle callback reads them.
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DetailViewBinding.inflate(getLayoutInflater(), container, false);
        DetailViewBinding binding = this.binding;
        return binding.getRoot();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before injection, so the return null
     * below is never reached.
     */
    public final DeviceStorageViewModel getDisclosuresModel() {
        DeviceStorageViewModel deviceStorageViewModel = this.disclosuresModel;
        if (deviceStorageViewModel != null) {
            return deviceStorageViewModel;
        }

        Intrinsics.throwUninitializedPropertyAccessException("disclosuresModel");
        return null;
    }

    public final VendorListModel getModel() {
        VendorListModel screenState = this.model;
        if (screenState != null) {
            return screenState;
        }

        Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    // Left/right D-pad releases are always consumed, even when there is nothing to move to
    private static final boolean onKey(DisclosureFragment this$0, View view, int keyCode, KeyEvent keyEvent) {
        Integer size = null;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The index is moved in both disclosuresModel and VendorListModel, which must stay in step.
        // Animations are set before refresh so its setText uses the direction-specific transition.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Only steps back when there is an earlier item. At index 0 the release is still
            // consumed but nothing changes.
            if (this$0.getDisclosuresModel().getIndex() > 0) {
                this$0.getDisclosuresModel().previousDisclosure();

                VendorListModel screenState = this$0.getModel();
                screenState.setIndex(screenState.getIndex() - 1);
                DetailViewBinding detailViewBinding = this$0.binding;
                if (detailViewBinding != null) {
                    TextSwitcher textSwitcher = detailViewBinding.descriptionSwitcher;
                    if (textSwitcher != null) {
                        textSwitcher.setInAnimation(textSwitcher.getContext(), AnimRes.previousIn);
                        textSwitcher.setOutAnimation(textSwitcher.getContext(), AnimRes.previousOut);
                    }
                }

                DetailViewBinding detailViewBinding2 = this$0.binding;
                if (detailViewBinding2 != null) {
                    TextSwitcher textSwitcher2 = detailViewBinding2.titleSwitcher;
                    if (textSwitcher2 != null) {
                        textSwitcher2.setInAnimation(textSwitcher2.getContext(), AnimRes.previousIn);
                        textSwitcher2.setOutAnimation(textSwitcher2.getContext(), AnimRes.previousOut);
                    }
                }

                this$0.refresh();
            }
        } else {
            // Key-down events and every other key return false here, leaving the default handling
            // such as scrolling to run.
            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }

            List<DeviceStorageDisclosure> disclosures = this$0.getDisclosuresModel().getDisclosures();
            if (disclosures != null) {
                size = disclosures.size();
            }

            // Example: 3 disclosures at index 1 moves to index 2, while at index 2 nothing
            // happens. A null list never moves.
            if (size != null && this$0.getDisclosuresModel().getIndex() < size.intValue() - 1) {
                this$0.getDisclosuresModel().nextDisclosure();

                VendorListModel screenState2 = this$0.getModel();
                screenState2.setIndex(screenState2.getIndex() + 1);
                DetailViewBinding detailViewBinding3 = this$0.binding;
                if (detailViewBinding3 != null) {
                    TextSwitcher textSwitcher3 = detailViewBinding3.descriptionSwitcher;
                    if (textSwitcher3 != null) {
                        textSwitcher3.setInAnimation(textSwitcher3.getContext(), AnimRes.nextIn);
                        textSwitcher3.setOutAnimation(textSwitcher3.getContext(), AnimRes.nextOut);
                    }
                }

                DetailViewBinding detailViewBinding4 = this$0.binding;
                if (detailViewBinding4 != null) {
                    TextSwitcher textSwitcher4 = detailViewBinding4.titleSwitcher;
                    if (textSwitcher4 != null) {
                        textSwitcher4.setInAnimation(textSwitcher4.getContext(), AnimRes.nextIn);
                        textSwitcher4.setOutAnimation(textSwitcher4.getContext(), AnimRes.nextOut);
                    }
                }

                this$0.refresh();
            }
        }
        return true;
    }

    private static final View createLabelView(DisclosureFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = new TextView(this$0.requireContext());
        // API 23 added the single-argument setTextAppearance. Older devices need the form that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(TextAppearanceRes.labelAppearance);
        } else {
            textView.setTextAppearance(this$0.requireContext(), TextAppearanceRes.labelAppearance);
        }

        return textView;
    }

    private static final View createValueView(DisclosureFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = new TextView(this$0.requireContext());
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(TextAppearanceRes.valueAppearance);
        } else {
            textView.setTextAppearance(this$0.requireContext(), TextAppearanceRes.valueAppearance);
        }

        return textView;
    }

    /**
     * Holds no members and is never used for state. It only exists as the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
