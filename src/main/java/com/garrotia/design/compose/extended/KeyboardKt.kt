/*
 * Computes a bottom padding that lifts content above the soft keyboard. keyboardPadding registers
 * a global layout listener on the root view, compares the root height with the bottom of the
 * visible display frame, and stores the keyboard height minus the navigation bar inset in
 * composable state, which then drives a bottom padding. getBottomSystemBarPadding supplies that
 * inset and picks its source by platform version.
 */
package com.garrotia.design.compose.extended

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

@Composable
fun Modifier.keyboardPadding(): Modifier {
    // Pixel value written by the layout listener; because the padding below reads it, each change
    // triggers a recomposition with the new padding.
    var keyboardPaddingState by remember { mutableIntStateOf(0) }
    val view = LocalView.current
    val bottomSystemBarPadding = getBottomSystemBarPadding()

    // Keyed on the view and the bar inset, so the listener is re-registered when either changes
    // and removed on dispose.
    DisposableEffect(view, bottomSystemBarPadding) {
        val rootView = view.rootView
        val r = Rect()

        val listener = ViewTreeObserver.OnGlobalLayoutListener  {
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = rootView.height
            val keypadHeight = screenHeight - r.bottom
            // Any gap over 15% of the root height counts as the keyboard, so small gaps give 0;
            // e.g. height 2000 and frame bottom 1200 give 800, which is above 300, so it counts as
            // open.
            val isOpen: Boolean = keypadHeight > screenHeight * 0.15

            val newPadding = when {
                isOpen -> keypadHeight
                else -> 0
            }

            // Subtracts the bar inset because the measured gap already includes the navigation
            // bar; e.g. 800 minus 120 gives 680, and both max calls keep the result at 0 or above.
            keyboardPaddingState = max(newPadding - max(bottomSystemBarPadding, 0), 0)

        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    val density = LocalDensity.current
    // Converts the pixel value to Dp with the current density before it is used as padding.
    val imePaddingDp = with(density) { keyboardPaddingState.toDp() }
    return then(Modifier.padding(bottom = imePaddingDp))
}

@SuppressLint("DiscouragedApi", "InternalInsetResource")
@Composable
fun getBottomSystemBarPadding(): Int {
    val context = LocalContext.current
    val density = LocalDensity.current
    return when {
        // On API 35 the Compose navigation bar inset is read directly, already in pixels.
        Build.VERSION.SDK_INT == Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
            WindowInsets.navigationBars.getBottom(density)
        }
        // From API 30 the inset is read from the activity's decor view; a null anywhere in that
        // chain yields 0.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            val activity = LocalActivity.current
            val rootWindowsInset = activity?.window?.decorView?.rootWindowInsets
            val navigationBarsInsets = rootWindowsInset?.getInsets(WindowInsetsCompat.Type.navigationBars())

            navigationBarsInsets?.bottom ?: 0
        }
        else -> {
            val resources = context.resources
            // Older versions look up the system dimension resource by name; an id of 0 means it
            // was not found and gives 0.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

            return when {
                resourceId > 0 -> resources.getDimensionPixelSize(resourceId)
                else -> 0
            }
        }
    }
}
