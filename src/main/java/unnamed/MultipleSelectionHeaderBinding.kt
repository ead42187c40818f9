/*
 * Binds the multiple selection header, a merge layout whose children land directly in the given
 * parent, so the parent serves as the root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/multiple_selection_header.xml (a merge layout). */
class MultipleSelectionHeaderBinding private constructor(
    private val rootView: ViewGroup,
    val selectAllContainer: View,
    val selectAllCheckbox: CheckBox,
    val title: TextView,
    val archiveButton: View,
    val assignButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MultipleSelectionHeaderBinding {
            // With a non-null root, inflate attaches the merged children to parent, and a merge
            // layout cannot be inflated without that parent.
            inflater.inflate(R.layout.multiple_selection_header, parent)
            // The lookups search the whole parent, and each is forced non-null, so a missing id
            // throws here.
            return MultipleSelectionHeaderBinding(
                parent,
                parent.findViewById(R.id.select_all_container)!!,
                parent.findViewById(R.id.select_all_checkbox)!!,
                parent.findViewById(R.id.multiple_selection_title)!!,
                parent.findViewById(R.id.archive_button)!!,
                parent.findViewById(R.id.assign_button)!!,
            )
        }
    }
}
