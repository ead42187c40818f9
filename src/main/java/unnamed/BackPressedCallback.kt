package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * Helper extension to add a simple back pressed callback.
 *
 * @param owner the lifecycle owner to be provided to [OnBackPressedDispatcher.addCallback].
 * @param enabled whether the callback is enabled by default.
 * @param onBackPressed callback to be executed when native back is pressed.
 */
fun OnBackPressedDispatcher.addBackPressedCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val backPressedCallback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed(this)
    }
    // With an owner, the callback is removed when that lifecycle is destroyed. Without one, it
    // stays registered until remove() is called.
    owner?.let {
        addCallback(owner, backPressedCallback)
    } ?: addCallback(backPressedCallback)
    // Returned so callers can toggle isEnabled or remove it.
    return backPressedCallback
}
