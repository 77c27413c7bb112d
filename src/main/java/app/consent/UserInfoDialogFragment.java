/*
 * Bottom sheet that shows the user's information text, a close button and a copy button, styled
 * from an injected ThemeProvider and filled from an injected UserInformationViewModel. onAttach
 * injects, onCreateView inflates and keeps the binding, and onViewCreated binds the header and
 * wires the buttons. Copying puts the text on the clipboard, swaps the copied image for the copied
 * message, and starts a 2000 ms Timer whose task swaps them back on the UI thread. onDestroyView
 * clears the binding and cancels that timer.
 */
package app.consent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import io.didomi.sdk.view.mobile.HeaderView;

import java.util.Timer;
import java.util.TimerTask;

public final class UserInfoDialogFragment extends BaseBottomSheetFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView. Every reader checks it for null because
     * the timer callback can arrive outside that window.
     */
    private UserInfoBinding binding;
    public ThemeProvider themeProvider;
    public UserInformationViewModel model;
    /**
     * At most one pending reset is kept; a new copy cancels the previous timer before replacing
     * it.
     */
    private Timer resetTimer;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(FragmentManager fragmentManager) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            // Creates a fresh instance on each call; the tag lets the dialog be found in the
            // FragmentManager.
            new UserInfoDialogFragment().show(fragmentManager, "io.didomi.dialog.USER_INFO");
        }
    }

    private static final void onCloseClicked(UserInfoDialogFragment userInfoDialogFragment, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfoDialogFragment, "this$0");
        userInfoDialogFragment.dismiss();
    }

    private static final void onCopyClicked(UserInfoDialogFragment userInfoDialogFragment, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfoDialogFragment, "this$0");
        userInfoDialogFragment.copyInfoToClipboard();
    }

    /**
     * Runs on the Timer's own thread, not the main thread, so it only forwards to the UI-thread
     * helper.
     */
    public static final void onResetTimerFired(UserInfoDialogFragment userInfoDialogFragment) {
        userInfoDialogFragment.showCopiedFeedbackOnUiThread();
    }

    /**
     * Reverses the copy feedback: the copied message fades out and the copied image fades back in.
     */
    private static final void showCopiedFeedback(UserInfoBinding userInfoBinding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfoBinding, "$this_apply");
        TextView textView = userInfoBinding.copiedText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "userInfoCopiedText");
        ViewExtensionsKt.fadeOut$default(textView, 50, 4, null, 4, (Object) null);
        AppCompatImageView appCompatImageView = userInfoBinding.copiedImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "userInfoCopiedImage");
        ViewExtensionsKt.fadeIn$default(appCompatImageView, 50, null, 2, (Object) null);
    }

    private final void showCopiedFeedbackOnUiThread() {
        final UserInfoBinding binding = this.binding;
        // A null binding means the view is gone, and the reset is skipped.
        if (binding != null) {
            // Views may only be touched on the main thread, hence the hop. The binding captured
            // before posting is used even if the field is cleared meanwhile.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    UserInfoDialogFragment.showCopiedFeedback(binding);
                }
            });
        }
    }

    private final void copyInfoToClipboard() {
        final UserInfoBinding binding = this.binding;
        if (binding != null) {
            AppCompatImageView appCompatImageView = binding.copiedImage;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.userInfoCopiedImage");
            // The image fades out and the message fades in, the reverse of showCopiedFeedback.
            ViewExtensionsKt.fadeOut$default(appCompatImageView, 50, 0, null, 6, (Object) null);
            View view = binding.copiedText;
            // Announces the copied message for screen readers, since a visual fade alone would not
            // be reported.
            view.announceForAccessibility(getModel().getCopiedMessage());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "copyInfoToClipBoard$lambda$10$lambda$9");
            ViewExtensionsKt.fadeIn$default(view, 50, null, 2, (Object) null);
        }
        // The clipboard service can be unavailable; copying is then skipped, but the feedback and
        // timer still run.
        ClipboardManager clipboardManager = ContextCompat.getSystemService(requireContext(), ClipboardManager.class);
        if (clipboardManager != null) {
            // The title is used as the clip label and the information text as its content.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(getModel().getTitle(), getModel().getUserInfoText()));
        }
        Timer timer = this.resetTimer;
        if (timer != null) {
            // Cancelling first means repeated taps restart the 2000 ms window. Taps at 0 ms and
            // 1500 ms leave one reset, at 3500 ms.
            timer.cancel();
        }
        Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                UserInfoDialogFragment.onResetTimerFired(UserInfoDialogFragment.this);
            }
        }, 2000);
        this.resetTimer = timer2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogoProvider headerContent = getModel().getLogoProvider();
        LifecycleOwner owner = getViewLifecycleOwner();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Observers are removed for the view lifecycle owner, the same owner used when the header
        // was bound in onViewCreated.
        headerContent.removeObservers(owner);
        // Clearing the binding and cancelling the timer keep a late reset from touching destroyed
        // views.
        this.binding = null;
        Timer timer = this.resetTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Filled by component.inject in onAttach. If inject never ran, kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException is reached instead.
     */
    public final UserInformationViewModel getModel() {
        UserInformationViewModel userInformationViewModel = this.model;
        if (userInformationViewModel != null) {
            return userInformationViewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
        return null;
    }

    /**
     * Same pattern as getModel, for the injected themeProvider; this class reads all its colors
     * through this override.
     */
    @Override
    public ThemeProvider getStyleConfig() {
        ThemeProvider themeProvider2 = this.themeProvider;
        if (themeProvider2 != null) {
            return themeProvider2;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("themeProvider");
        return null;
    }

    /**
     * Injection happens before super.onAttach, so the fields are set before the base class code runs.
     * With no component nothing is injected, and model stays unset.
     */
    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        ConsentComponent component = FragmentDidomiKt.requireComponent(this);
        if (component != null) {
            component.inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        UserInfoBinding inflate = UserInfoBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026g = it\n            }.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final UserInfoBinding binding2 = this.binding;
        if (binding2 != null) {
            HeaderView headerView = binding2.header;
            LifecycleOwner owner = getViewLifecycleOwner();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
            // The header observes the logo provider with the view lifecycle owner, so its
            // observers end with the view and are also removed in onDestroyView.
            headerView.bind(getModel().getLogoProvider(), owner, getModel().getShareableUserInfo());
            AppCompatImageButton appCompatImageButton = binding2.closeButton;
            AccessibilityUtils.applyAccessibility(appCompatImageButton, getModel().getCloseItem());
            // The close icon is tinted with the title color so it matches the title text.
            ImageViewUtilsKt.applyTint(appCompatImageButton, getStyleConfig().getTitleColor());
            appCompatImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoDialogFragment.onCloseClicked(UserInfoDialogFragment.this, view);
                }
            });
            TextView textView = binding2.titleView;
            textView.setTextColor(getStyleConfig().getTitleColor());
            textView.setText(getModel().getTitle());
            TextView textView2 = binding2.descriptionView;
            textView2.setTextColor(getStyleConfig().getTextColor());
            textView2.setText(getModel().getUserInfoText());
            AppCompatButton appCompatButton = binding2.copyButton;
            AccessibilityUtils.applyAccessibility(appCompatButton, getModel().getCopyItem());
            ButtonThemeKt.applyOutlinedTheme(appCompatButton, getStyleConfig().getTextColor());
            appCompatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoDialogFragment.onCopyClicked(UserInfoDialogFragment.this, view);
                }
            });
            AppCompatImageView appCompatImageView = binding2.copiedImage;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.userInfoCopiedImage");
            ImageViewUtilsKt.applyTint(appCompatImageView, getStyleConfig().getTitleColor());
            TextView textView3 = binding2.copiedText;
            textView3.setTextColor(getStyleConfig().getTitleColor());
            textView3.setText(getModel().getCopiedMessage());
            // INVISIBLE rather than GONE keeps the message's space reserved, so fading it in later
            // does not shift the layout.
            textView3.setVisibility(View.INVISIBLE);
        }
    }
}
