/*
 * Inflates the keypad key's merge layout straight into the given parent and binds its main and sub
 * text views, with the parent itself as the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/keypad_touch.xml (a merge layout). */
class KeypadTouchBinding private constructor(
    private val rootView: ViewGroup,
    val keypadTouchMainTextView: TextView,
    val keypadTouchSubTextView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): KeypadTouchBinding {
            // The merge layout's views become children of parent, so both lookups search parent,
            // and a missing id makes the !! throw.
            inflater.inflate(R.layout.keypad_touch, parent)
            return KeypadTouchBinding(
                parent,
                parent.findViewById(R.id.keypad_touch_main_text_view)!!,
                parent.findViewById(R.id.keypad_touch_sub_text_view)!!,
            )
        }
    }
}
