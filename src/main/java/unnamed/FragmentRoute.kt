package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A fragment shown inside a modal; stack holds the modal class first, then its parents.
 */
data class FragmentRoute(
    val modal: Class<*>,
    val stack: List<Class<*>>,
    val fragment: Class<out Fragment>,
    val args: Bundle?,
    val transition: TransitionAnimations?,
    val shouldKeepPreviousFragment: Boolean,
) : Route2()
