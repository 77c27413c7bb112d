/*
 * Shows, on a TV screen, the details of the purpose currently selected in the injected purposes
 * model: its name and description, a read-more button that opens an additional-info fragment, a
 * consent switch, a legitimate-interest checkbox and a settings subtitle. onCreateView inflates
 * the layout and keeps three bindings over its root. onViewCreated runs the bind steps in an order
 * where the footer step reads the visibility left by the switch and legitimate-interest steps, and
 * onDestroyView drops the bindings. User changes go straight to the model: the switch through
 * setSelectedPurposeConsent and the checkbox through setSelectedLegitimateInterest.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;
import io.didomi.sdk.view.mobile.DidomiToggle;

public final class TvPurposeDetailFragment extends Fragment {
    /**
     * Injected in onAttach and read through getModel.
     */
    public PurposesViewModel model;

    /**
     * Binding for the whole inflated layout. It is non-null only between onCreateView and
     * onDestroyView, which is why every bind step checks it.
     */
    private ConsentActionsBinding binding;

    /**
     * Checkbox binding made over the same root. bindLegitimateInterest writes to it, while the
     * footer row's visibility and row click go through binding.footerLayout.
     */
    private CheckableItemBinding legitimateBinding;

    /**
     * Switch binding over the same root, used by bindTvSwitch, whose row click and hiding go
     * through binding.headerLayout.
     */
    private HeaderBinding tvSwitchBinding;

    public static final Companion Companion = new Companion(null);


    /**
     * Flips the checkbox first, then stores its new state in the model and relabels the title from
     * it, so all three agree. For example, an unchecked box becomes checked, the model gets true
     * and the on label is shown.
     */
    private static final void onLegitimateToggleClicked(CheckableItemBinding this_apply, TvPurposeDetailFragment this$0, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        CompoundButton checkBox = this_apply.checkBox;
        checkBox.setChecked(checkBox.isChecked() ^ true);
        this$0.getModel().setSelectedLegitimateInterest(this_apply.checkBox.isChecked());
        this_apply.title.setText(this_apply.checkBox.isChecked() ? this$0.getModel().getLegitimateInterestOnLabel() : this$0.getModel().getLegitimateInterestOffLabel());
    }


    private static final boolean onTvKeyDown(TvPurposeDetailFragment this$0, View view, int keyCode, KeyEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the release of the right D-pad key opens the details. The press and every other key
        // return false, so normal handling such as focus moves goes on.
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        this$0.showAdditionalInfo();
        return true;
    }

    private final void showAdditionalInfo() {
        TvPurposeAdditionalInfoFragment fragment = new TvPurposeAdditionalInfoFragment();
        // Replaces whatever is in R.id.container with a new additional-info fragment, using enter,
        // exit and pop animations. The transaction goes on the back stack under a fixed name, so
        // Back returns here.
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(FragmentTransitions.enter, FragmentTransitions.exit, FragmentTransitions.popEnter, FragmentTransitions.popExit).replace(R.id.container, fragment).addToBackStack("io.didomi.dialog.TV_PURPOSE_ADDITIONAL_INFO_FRAGMENT").commit();
    }

    private final void bindTvSwitch() {
        // The selected purpose is read from the model's live data once, at bind time; nothing in
        // this fragment observes it for later changes.
        Purpose purpose = (Purpose)getModel().getSelectedPurposeData().getValue();
        // The switch is set up only for a selected purpose whose consent is not essential.
        // Otherwise, including when no purpose is selected, the header row is hidden.
        if (purpose != null && purpose.isConsentNotEssential()) {
            HeaderBinding switchBinding = tvSwitchBinding;
            if (switchBinding != null) {
                DidomiToggle.State consentState = (DidomiToggle.State)getModel().getPurposeConsentStateLiveData().getValue();
                switchBinding.titleView.setText(getModel().getSelectedPurposeConsentLabel());
                // ENABLED shows the on label; any other state, including null, shows the off label
                // and leaves the switch unchecked.
                switchBinding.statusView.setText(consentState == DidomiToggle.State.ENABLED ? getModel().getConsentOnLabel() : getModel().getConsentOffLabel());
                DidomiTVSwitch didomiTVSwitch = switchBinding.tvSwitch;
                // With the callback cleared, any notice raised by setChecked reaches no callback,
                // so showing the stored state is not written back to the model.
                didomiTVSwitch.setCallback(null);
                didomiTVSwitch.setChecked(consentState == DidomiToggle.State.ENABLED);
                // From here on, user changes store the new consent in the model and update the
                // status label to match.
                didomiTVSwitch.setCallback(new DidomiTVSwitch.Callback(){

                    @Override
                    public void onCheckedChanged(DidomiTVSwitch switch_, boolean isOn) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switch_, "switch");
                        getModel().setSelectedPurposeConsent(isOn);
                        switchBinding.statusView.setText(isOn ? getModel().getConsentOnLabel() : getModel().getConsentOffLabel());
                    }
                });
                ConsentActionsBinding actionsBinding = this.binding;
                if (actionsBinding != null) {
                    HeaderBinding switchLayout = actionsBinding.headerLayout;
                    if (switchLayout != null) {
                        View root = switchLayout.getRoot();
                        if (root != null) {
                            // A click anywhere on the header row is forwarded as a click on the
                            // switch.
                            root.setOnClickListener(view -> onTvSwitchClicked(didomiTVSwitch, view));
                        }
                    }
                }
            }
        } else {
            // Only this branch changes the header row's visibility; the other branch never sets
            // it, so a shown row keeps the layout's own visibility.
            ConsentActionsBinding actionsBinding = this.binding;
            View root = null;
            if (actionsBinding != null) {
                HeaderBinding switchLayout = actionsBinding.headerLayout;
                if (switchLayout != null) {
                    root = switchLayout.getRoot();
                }
            }
            if (root != null) {
                root.setVisibility(View.GONE);
            }
        }
    }

    private final void bindPurposeDescription() {
        ConsentActionsBinding binding = this.binding;
        if (binding != null) {
            TextView titleView = binding.titleView;
            if (titleView != null) {
                Purpose purpose = (Purpose)getModel().getSelectedPurposeData().getValue();
                String str;
                if (purpose != null) {
                    PurposesViewModel viewModel = getModel();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purpose, "it");
                    str = viewModel.getPurposeDescription(purpose);
                } else {
                    str = null;
                }
                int visibility = View.VISIBLE;
                // The view is hidden when there is no text or kotlin.text.StringsKt.isBlank(str) holds. Text is only
                // set when the view is shown, so a hidden view keeps its old text.
                if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                    visibility = View.GONE;
                } else {
                    titleView.setText(str);
                }
                titleView.setVisibility(visibility);
            }
        }
    }

    private final void bindLegitimateInterest() {
        Purpose purpose = (Purpose)getModel().getSelectedPurposeData().getValue();
        // Shown only when a purpose is selected, it is not a special feature and its legitimate
        // interest is not essential. Otherwise the footer row is hidden.
        if (!getModel().isSelectedPurposeSpecialFeature() && purpose != null && purpose.isLegitimateInterestNotEssential()) {
            CheckableItemBinding itemBinding = legitimateBinding;
            if (itemBinding != null) {
                itemBinding.subtitle.setText(getModel().getObjectToLegitimateInterestLabel());
                // Checked stands for not opted in. For example, isLegIntOptedIn returning true
                // leaves the box unchecked with the off label.
                itemBinding.checkBox.setChecked(getModel().isLegIntOptedIn(purpose) ^ true);
                itemBinding.title.setText(itemBinding.checkBox.isChecked() ? getModel().getLegitimateInterestOnLabel() : getModel().getLegitimateInterestOffLabel());
                itemBinding.checkBox.setOnClickListener(view -> onLegitimateToggleClicked(itemBinding, this, view));
                ConsentActionsBinding actionsBinding = this.binding;
                if (actionsBinding != null) {
                    CheckableItemBinding footerLayout = actionsBinding.footerLayout;
                    if (footerLayout != null) {
                        View root = footerLayout.getRoot();
                        if (root != null) {
                            // A click on the footer row is forwarded as a click on the checkbox.
                            root.setOnClickListener(view -> onLegitimateRootClicked(itemBinding, view));
                        }
                    }
                }
            }
        } else {
            ConsentActionsBinding actionsBinding = this.binding;
            CheckableItemBinding footerLayout;
            View root;
            if (actionsBinding != null && (footerLayout = actionsBinding.footerLayout) != null) {
                root = footerLayout.getRoot();
            } else {
                root = null;
            }
            if (root != null) {
                root.setVisibility(View.GONE);
            }
        }
    }

    private final void bindReadMore() {
        // With a legal description, the button gets the read-more label and opens the
        // additional-info fragment on click or on a right D-pad release, and the divider shows.
        // Without one, both are hidden.
        if (getModel().hasLegalDescription()) {
            ConsentActionsBinding binding = this.binding;
            if (binding != null) {
                Button button = binding.button;
                if (button != null) {
                    button.setText(getModel().getReadMoreLabel());
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(view -> onReadMoreClicked(this, view));
                    button.setOnKeyListener((view, keyCode, event) -> onTvKeyDown(this, view, keyCode, event));
                }
            }
            ConsentActionsBinding binding2 = this.binding;
            View dividerView = binding2 == null ? null : binding2.dividerView;
            if (dividerView != null) {
                dividerView.setVisibility(View.VISIBLE);
            }
        } else {
            ConsentActionsBinding binding = this.binding;
            if (binding != null) {
                View button = binding.button;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "buttonCtvPurposeDetailReadMore");
                button.setVisibility(View.GONE);
                View dividerView = binding.dividerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dividerView, "viewCtvPurposeDetailDivider");
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    private final void bindFooter() {
        ConsentActionsBinding binding = this.binding;
        if (binding != null) {
            TextView subtitleView = binding.subtitleView;
            if (subtitleView != null) {
                // Cases: a shown footer row gives a visible subtitle, and so does a hidden footer
                // with a shown header row; both hidden gives GONE. A row whose binding is null
                // counts as shown.
                int visibility = View.GONE;
                boolean legitimateHidden = false;
                CheckableItemBinding itemBinding = binding.footerLayout;
                if (itemBinding != null) {
                    View root = itemBinding.getRoot();
                    if (root != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "root");
                        legitimateHidden = root.getVisibility() == View.GONE;
                    }
                }
                // The label is set only when the subtitle will be shown.
                if (legitimateHidden) {
                    boolean tvSwitchHidden = false;
                    HeaderBinding switchBinding = binding.headerLayout;
                    if (switchBinding != null) {
                        View root2 = switchBinding.getRoot();
                        if (root2 != null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root2, "root");
                            tvSwitchHidden = root2.getVisibility() == View.GONE;
                        }
                    }
                    if (!tvSwitchHidden) {
                        subtitleView.setText(getModel().getSettingsLabel());
                        visibility = View.VISIBLE;
                    }
                } else {
                    subtitleView.setText(getModel().getSettingsLabel());
                    visibility = View.VISIBLE;
                }
                subtitleView.setVisibility(visibility);
            }
        }
    }

    private final void bindPurposeSubtitle() {
        ConsentActionsBinding binding = this.binding;
        if (binding != null) {
            TextView detailView = binding.detailView;
            if (detailView != null) {
                Purpose purpose = (Purpose)getModel().getSelectedPurposeData().getValue();
                String str;
                if (purpose != null) {
                    PurposesViewModel viewModel = getModel();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purpose, "it");
                    str = viewModel.getPurposeName(purpose);
                } else {
                    str = null;
                }
                int visibility = View.VISIBLE;
                // The same hide-on-blank rule as the description, applied to the purpose name.
                if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                    visibility = View.GONE;
                } else {
                    detailView.setText(str);
                }
                detailView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment may live on, so the bindings are dropped, and the bind
        // steps' null checks then skip their work.
        binding = null;
        legitimateBinding = null;
        tvSwitchBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // bindFooter must stay last because it reads the row visibility that bindTvSwitch and
        // bindLegitimateInterest set.
        bindPurposeSubtitle();
        bindPurposeDescription();
        bindReadMore();
        bindTvSwitch();
        bindLegitimateInterest();
        bindFooter();
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach so model is set before the view is created and bound.
        Didomi.Companion.getInstance().getComponent$android_release().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, since the root returned here is attached by the fragment
        // framework.
        ConsentActionsBinding binding = ConsentActionsBinding.inflate(inflater, container, false);
        this.binding = binding;
        ConstraintLayout root = binding.getRoot();
        legitimateBinding = CheckableItemBinding.bind(root);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, parent…ng.bind(it)\n            }");
        tvSwitchBinding = HeaderBinding.bind(root);
        return root;
    }

    private static final void onTvSwitchClicked(DidomiTVSwitch tvSwitch, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvSwitch, "$this_apply");
        tvSwitch.callOnClick();
    }

    private static final void onLegitimateRootClicked(CheckableItemBinding itemBinding, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");
        itemBinding.checkBox.callOnClick();
    }

    private static final void onReadMoreClicked(TvPurposeDetailFragment this$0, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showAdditionalInfo();
    }

    /**
     * If injection has not run, hands "model" to kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException and returns null.
     */
    public final PurposesViewModel getModel() {
        PurposesViewModel purposesViewModel = this.model;
        if (purposesViewModel != null) {
            return purposesViewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
