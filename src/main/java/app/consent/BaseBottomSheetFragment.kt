/*
 * Provides a base for bottom-sheet dialogs whose colour, size and theme come from the
 * ThemeProvider returned by getStyleConfig, which every lifecycle method below consults. When
 * isExpanded is set, the sheet fills its parent and uses the expanded theme. Otherwise it uses the
 * regular theme and adds top padding to its content.
 */
package app.consent

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    abstract fun getStyleConfig(): ThemeProvider

    override fun onStart() {
        super.onStart()

        // Returns early if there is no dialog yet or the dialog has no sheet view, so none of the
        // styling below runs in that case.
        val bottomSheet: View = dialog?.findViewById(R.id.design_bottom_sheet) ?: return

        // Tint the background of the bottom sheet
        if (Build.VERSION.SDK_INT >= 22) {
            ViewCompat.setBackgroundTintList(
                bottomSheet,
                ColorStateList.valueOf(getStyleConfig().onPrimaryColor)
            )
        } else if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 only the first layer of a layered background is tinted; a background that
            // is not layered is left as it is.
            val background = bottomSheet.background
            val layerBackground = if (background is LayerDrawable) background else null
            val colorBackground = layerBackground?.getDrawable(0)
            colorBackground?.setTint(getStyleConfig().onPrimaryColor)
        } else {
            val background = bottomSheet.background
            val layerBackground = if (background is LayerDrawable) background else null
            if (layerBackground != null) {
                // Below API 21 the first layer must be a ColorDrawable, and its colour is replaced
                // directly.
                val colorBackground = layerBackground.getDrawable(0) as ColorDrawable
                colorBackground.color = getStyleConfig().onPrimaryColor
            }
        }
        if (getStyleConfig().isExpanded) {
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Opens the sheet fully, and setHideable(false) stops it from being moved into the hidden
        // state.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setHideable(false)
        bottomSheetBehavior.setPeekHeight(5000)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!getStyleConfig().isExpanded) {
            // Add top padding when the dialog is not expanded
            ViewExtensionsKt.setPaddingRelativeRes(view, 0, R.dimen.bottom_sheet_top_padding, 0, 0)
        }
    }

    /**
     * Chooses the dialog style to match isExpanded, which keeps it consistent with the layout size
     * set in onStart.
     */
    override fun getTheme(): Int {
        return if (getStyleConfig().isExpanded) {
            R.style.ExpandedBottomSheetTheme
        } else {
            R.style.BottomSheetTheme
        }
    }
}
