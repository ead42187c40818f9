/*
 * Inflates the tag input's merge layout into a caller-given parent. It keeps the prefix label and
 * the autocomplete field, with the parent as root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/tag_input_field.xml (a merge layout): the prefix text and the tag input. */
class TagInputFieldBinding private constructor(
    private val rootView: ViewGroup,
    val prefixText: TextView,
    val tagAutoCompleteInput: AutoCompleteTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TagInputFieldBinding {
            // This attaches the merged children straight to parent, so their ids are looked up on
            // parent.
            inflater.inflate(R.layout.tag_input_field, parent)
            // A missing id makes its !! throw NullPointerException during inflate.
            return TagInputFieldBinding(
                parent,
                parent.findViewById(R.id.prefix_text)!!,
                parent.findViewById(R.id.tag_auto_complete_input)!!,
            )
        }
    }
}
