/*
 * Callback that receives the previous and the current value when focus changes.
 */
package unnamed

import androidx.compose.ui.focus.j

interface FocusChangeListener {

    fun onFocusChanged(previous: j, current: j)
}
