package unnamed

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.garrotia.design.modal.BottomSheetModal

/**
 * Returns the parent of this [Fragment] if it is a [BottomSheetModal], or `null` otherwise.
 */
fun Fragment.findBottomSheet(): BottomSheetModal? = when (val parent = parentFragment) {
    is BottomSheetModal -> parent
    else -> null
}

/** Displays a toast notification, with [message] as the text content. */
fun Fragment.showToast(@StringRes message: Int) {
    // The context is null while the fragment is detached. The message is a string resource id, not
    // text.
    Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
}
