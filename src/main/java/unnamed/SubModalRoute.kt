/*
 * Route naming the default and allowed modal host classes, optional fragment content, extras and
 * transition, and whether the previous fragment is kept.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

data class SubModalRoute(
    val defaultModalHostType: Class<out ModalHost>,
    val allModalHostTypes: List<Class<out ModalHost>>,
    val modalContentType: Class<out Fragment>?,
    val extras: Bundle?,
    val contentTransition: TransitionAnimations?,
    val shouldKeepPreviousFragment: Boolean
) : Route2()
