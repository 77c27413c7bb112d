/*
 * Builds the consent notice screen from a ConsentNoticeModel and a ThemeProvider, and wires each
 * visible control to one NoticeCallback method. All setup happens in the init block. It first
 * inflates a header stub and a footer stub, chosen by whether the theme is compact, which sets the
 * lateinit bindings that every later step reads; it then fills in the logo, title, description and
 * buttons. In compact themes the agree, disagree, close and action buttons start disabled. A
 * scroll listener enables them once the description is visible, either on a scroll change or on a
 * check posted after layout.
 */
package app.consent

import app.consent.AppConfiguration.Theme.Buttons.ButtonStyle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.lifecycle.LifecycleOwner

internal class NoticeController(
    private val binding: ConsentLayoutBinding,
    private val callback: NoticeCallback,
    private val model: ConsentNoticeModel,
    private val themeProvider: ThemeProvider,
    lifecycleOwner: LifecycleOwner,
) {
    /**
     * Agree comes only from the footer agree button. Disagree comes from primaryButton or a
     * consent-URL link in the description. Dismiss comes from the cross, the footer disagree
     * button or the header action button. Learn more comes from either learn-more control.
     */
    interface NoticeCallback {
        fun onAgree()
        fun onDisagree()
        fun onDismiss()
        fun onLearnMore()
    }

    /**
     * Assigned by the stub inflate listeners in init. They must be set before any setup method or
     * the scroll listener touches them, or the lateinit access throws.
     */
    lateinit var headerBinding: ToolbarBinding
    lateinit var footerBinding: FooterBinding

    // Once the content text is visible in the scroll view, re-enables the buttons and stops listening
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        if (ScrollViewKt.isChildVisible(binding.scrollView, binding.descriptionView)) {
            footerBinding.apply {
                ViewExtensionsKt.enable(buttonNoticeFooterAgree)
                ViewExtensionsKt.enable(buttonNoticeFooterDisagree)
            }
            headerBinding.apply {
                ViewExtensionsKt.enable(closeButton)
                ViewExtensionsKt.enable(actionButton)
            }
            removeScrollListener()
        }
    }

    init {
        val headerStub: ViewStub
        // Compact themes use the second and fourth stubs; other themes use the first and third.
        if (themeProvider.isCompact) {
            headerStub = binding.secondStub
        } else {
            headerStub = binding.firstStub
        }
        headerStub.setOnInflateListener { _, view -> headerBinding = ToolbarBinding.bind(view) }
        // ViewStub.inflate calls the inflate listener before returning, so headerBinding is set
        // from here on.
        headerStub.inflate()

        val footerStub: ViewStub
        if (themeProvider.isCompact) {
            // A ViewTreeObserver reports scroll changes for the whole tree, so scrolling the
            // scroll view reaches this listener.
            binding.descriptionView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            footerStub = binding.fourthStub
        } else {
            footerStub = binding.thirdStub
        }
        footerStub.setOnInflateListener { _, view -> footerBinding = FooterBinding.bind(view) }
        footerStub.inflate()

        LogoBindingKt.bindLogo(binding.logoView, lifecycleOwner, model.logo)

        setupTitleText()
        setupContentText()
        // Configured before setupButtons, and in every branch, because the agree button is always
        // shown.
        footerBinding.buttonNoticeFooterAgree.apply {
            applyAccessibility(model.agreeAccessibility)
            ButtonThemeKt.applyButtonTheme(this, themeProvider, ButtonStyle.PRIMARY)
            if (themeProvider.isCompact) ViewExtensionsKt.disable(this)
            setOnClickListener { callback.onAgree() }
            text = model.agreeText
        }
        setupButtons()

        // When the link is hidden and extra buttons exist, each row of the footer flow is capped
        // at two elements.
        if (model.isLinkHidden && model.hasExtraButtons) {
            footerBinding.buttonFlow.maxElementsWrap = 2
        }

        // Only non-expanded themes get extra top padding on the root; the start, end and bottom
        // sides are set to zero.
        if (!themeProvider.isExpanded) {
            ViewExtensionsKt.setPaddingRelativeRes(binding.root,
                0,
                DimenRes.noticeTopPadding,
                0,
                0
            )
        }
        if (themeProvider.isCompact) {
            // Posting defers the check until after layout. If the content already fits without
            // scrolling, the buttons are enabled right away. This runs whenever the theme is
            // compact.
            binding.root.post { scrollListener.onScrollChanged() }
        }
    }

    /**
     * Removes the top spacing of the first visible view in the order logo, title, description;
     * only one of them is changed. Calling it twice, for both the cross and the link, gives the
     * same result.
     */
    private fun adjustContentTopMargin() {
        when {
            binding.logoView.isVisible ->
                binding.logoView.setPadding(0)

            binding.titleView.isVisible -> {
                (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            }

            binding.descriptionView.isVisible -> {
                (binding.descriptionView.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            }
        }
    }

    /**
     * Chooses one of three ways to offer disagreeing, and primaryButton is shown only in the last
     * one. With a hidden link there is no disagree control here. When the content holds a consent
     * URL, clicking that URL disagrees and consumes the click, while other URLs return false.
     * Otherwise primaryButton acts as the disagree link.
     */
    private fun setupContentText() {
        val content = model.contentText
        val movementMethod: MovementMethod?

        if (model.isLinkHidden) {
            binding.primaryButton.isGone = true
            movementMethod = null
        } else if (model.isConsentUrl(content)) {
            binding.primaryButton.isGone = true
            movementMethod = LinkClickMovementMethod { url ->
                if (model.isConsentUrl(url)) {
                    callback.onDisagree()
                    true
                } else {
                    false
                }
            }
        } else {
            movementMethod = null
            binding.primaryButton.apply {
                setOnClickListener { callback.onDisagree() }
                setTextColor(themeProvider.textColor)
                setText(model.disagreeLinkText)
                isVisible = true
            }
        }

        binding.descriptionView.apply {
            TextStyler.applyStyle(this, TextStyleType.NOTICE_DESCRIPTION, themeProvider)
            // A null method falls back to LinkMovementMethod, so links in the text stay clickable
            // in every branch.
            this.movementMethod = movementMethod ?: LinkMovementMethod.getInstance()

            // List item tags become spans, and their indents are scaled by the theme's title size.
            text = TextListIndentKt.applyListIndents(content.toSpannedWithLiTags(), themeProvider.titleSize)
        }
    }

    /**
     * Footer branch: with style NONE the footer learn-more button shows and the disagree button
     * hides. With any other style the disagree button shows and learn more moves to
     * secondaryButton as a link.
     */
    private fun setupButtons() {
        when (model.disagreeButtonStyle) {
            ButtonStyle.NONE -> {
                hideDisagreeButton()
                displayLearnMoreButton()
            }

            else -> {
                displayDisagreeButton(model.disagreeButtonStyle)
                displayLearnMoreButtonAsLink()
            }
        }

        // Runs after displayDisagreeButton, which hides the close and action buttons, so a model
        // with a cross or link button can show them again.
        if (model.hasCrossButton) {
            displayDisagreeButtonAsCross()
            adjustContentTopMargin()
        } else {
            headerBinding.closeButton.isGone = true
        }

        if (model.hasLinkButton) {
            displayDisagreeButtonAsLink()
            adjustContentTopMargin()
        } else {
            headerBinding.actionButton.isGone = true
        }
    }

    private fun setupTitleText() {
        val title = binding.titleView
        val titleText = model.titleText
        // Titles made only of whitespace count as blank and hide the view.
        if (titleText.isBlank()) {
            title.isGone = true
        } else {
            title.apply {
                TextStyler.applyStyle(this, TextStyleType.NOTICE_TITLE, themeProvider)
                text = titleText
            }
        }
    }

    /**
     * In compact themes the cross starts disabled until the scroll listener enables it.
     */
    private fun displayDisagreeButtonAsCross() {
        headerBinding.closeButton.apply {
            applyAccessibility(model.crossAccessibility)
            if (themeProvider.isCompact) ViewExtensionsKt.disable(this)
            ImageViewUtilsKt.applyTint(this, themeProvider.textColor)
            setOnClickListener { callback.onDismiss() }
            isVisible = true
        }
    }

    private fun displayDisagreeButton(style: ButtonStyle) {
        headerBinding.closeButton.isGone = true
        headerBinding.actionButton.isGone = true
        footerBinding.buttonNoticeFooterDisagree.apply {
            // The false argument selects the footer-button variant of the text and accessibility
            // label; displayDisagreeButtonAsLink passes true.
            applyAccessibility(model.disagreeAccessibility(false))
            ButtonThemeKt.applyButtonTheme(this, themeProvider, style)
            if (themeProvider.isCompact) ViewExtensionsKt.disable(this)
            setOnClickListener { callback.onDismiss() }
            text = model.disagreeText(false)
            isVisible = true
        }
    }

    private fun displayDisagreeButtonAsLink() {
        headerBinding.actionButton.apply {
            applyAccessibility(model.disagreeAccessibility(true))
            if (themeProvider.isCompact) ViewExtensionsKt.disable(this)
            setOnClickListener { callback.onDismiss() }
            setTextColor(themeProvider.textColor)
            text = model.disagreeText(true)
            isVisible = true
        }
    }

    private fun hideDisagreeButton() {
        footerBinding.buttonNoticeFooterDisagree.isGone = true
    }

    private fun displayLearnMoreButton() {
        // The footer learn-more button and secondaryButton are mutually exclusive; each display
        // method hides the other one.
        binding.secondaryButton.isGone = true
        footerBinding.learnMoreButton.apply {
            applyAccessibility(model.learnMoreAccessibility)
            ButtonThemeKt.applyButtonTheme(this, themeProvider, ButtonStyle.SECONDARY)
            setOnClickListener { callback.onLearnMore() }
            text = model.learnMoreText(false)
            isVisible = true
        }
    }

    private fun displayLearnMoreButtonAsLink() {
        footerBinding.learnMoreButton.isGone = true
        binding.secondaryButton.apply {
            applyAccessibility(model.learnMoreAccessibility)
            setOnClickListener { callback.onLearnMore() }
            setTextColor(themeProvider.textColor)
            text = model.learnMoreText(true)
            isVisible = true
        }
    }

    /**
     * Called by the scroll listener right after it enables the buttons, so that enabling happens
     * once per registration.
     */
    fun removeScrollListener() {
        binding.descriptionView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }
}
