/*
 * Shows or hides the soft keyboard for an activity, a dialog or a view. The activity and dialog
 * helpers go through the window's decor view and do nothing when there is no window. The view
 * helpers use the window insets controller on Android 11 (API 30) and newer, and
 * InputMethodManager on older releases. Each path skips silently when the controller or service is
 * null.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun hideKeyboard(activity: Activity) {
    activity.window?.decorView?.let { hideKeyboardFromView(it) }
}

fun View.hideKeyboard() = hideKeyboardFromView(this)

fun showKeyboardFromDialog(dialog: Dialog) {
    dialog.window?.decorView?.let { showKeyboardFromView(it) }
}

fun hideKeyboardFromDialog(dialog: Dialog) {
    dialog.window?.decorView?.let { hideKeyboardFromView(it) }
}

fun showKeyboardFromView(view: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.ime())
    } else {
        view.context.getSystemService<InputMethodManager>()?.showSoftInput(view, 0)
    }
}

fun hideKeyboardFromView(view: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    } else {
        // The view's window token is only present while the view is attached to a window.
        view.context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
