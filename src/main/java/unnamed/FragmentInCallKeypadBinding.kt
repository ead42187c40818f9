/*
 * Gives typed access to the in-call keypad screen: a close button, the input field and the keypad
 * view, under a LinearLayout root. inflate builds the tree and finds each view once. getRoot
 * exposes that root only as a plain View.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.input.keyboardfield.KeyboardField
import com.garrotia.design.keypad.GarrotiaKeypadView

/** View binding of layout/fragment_in_call_keypad.xml: the close button, the digits typed and the keypad. */
class FragmentInCallKeypadBinding private constructor(
    private val rootView: LinearLayout,
    val closeButton: ImageView,
    val iccInputView: KeyboardField,
    val keypadView: GarrotiaKeypadView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentInCallKeypadBinding {
            // Any of the three ids missing from the layout makes a !! below throw
            // NullPointerException here. parent only lends layout params, and the root is added to
            // it only when asked.
            val root = inflater.inflate(R.layout.fragment_in_call_keypad, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentInCallKeypadBinding(
                root,
                root.findViewById(R.id.close_button)!!,
                root.findViewById(R.id.icc_input_view)!!,
                root.findViewById(R.id.keypad_view)!!,
            )
        }
    }
}
