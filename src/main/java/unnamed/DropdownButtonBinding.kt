/*
 * Inflates the dropdown_button merge layout straight into a caller's parent. The binding then
 * holds that parent together with the text and badge views found in it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/dropdown_button.xml (a merge layout): the text, the badge and the chevron. */
class DropdownButtonBinding private constructor(
    private val rootView: ViewGroup,
    val dropdownText: TextView,
    val dropdownBadge: TextView,
) : ViewBinding {
    /**
     * The root is the parent itself, since a merge layout brings no root view of its own.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): DropdownButtonBinding {
            // Inflating with a parent attaches the merged children at once, so the lookups below
            // can find them.
            inflater.inflate(R.layout.dropdown_button, parent)
            // Each !! throws NullPointerException if the parent holds no view with that id.
            return DropdownButtonBinding(
                parent,
                parent.findViewById(R.id.dropdown_text)!!,
                parent.findViewById(R.id.dropdown_badge)!!,
            )
        }
    }
}
