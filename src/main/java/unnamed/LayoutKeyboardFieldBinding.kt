/*
 * Inflates the keyboard field's merge layout into the given parent and binds the phone number
 * input and the left flag image, using the parent as root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.input.keyboardfield.AutoFormatPhoneNumberEditText

/** View binding of layout/layout_keyboard_field.xml (a merge layout). */
class LayoutKeyboardFieldBinding private constructor(
    private val rootView: ViewGroup,
    internal val keyboardFieldInput: AutoFormatPhoneNumberEditText,
    val keyboardFieldLeftFlag: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LayoutKeyboardFieldBinding {
            // The merge layout's views join parent directly, so both lookups below search parent;
            // a missing id makes the !! throw instead of returning a binding.
            inflater.inflate(R.layout.layout_keyboard_field, parent)
            return LayoutKeyboardFieldBinding(
                parent,
                parent.findViewById(R.id.keyboard_field_input)!!,
                parent.findViewById(R.id.keyboard_field_left_flag)!!,
            )
        }
    }
}
