/*
 * Inflates or binds the dropdown_menu_section layout, whose root view is itself the section's
 * title TextView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/dropdown_menu_section.xml (a single title). */
class DropdownMenuSectionBinding private constructor(
    private val rootView: TextView,
    val title: TextView,
) : ViewBinding {
    /**
     * The root and the title are the same view.
     */
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DropdownMenuSectionBinding {
            // Inflated unattached so the parent's layout params apply; attached only when
            // attachToParent is set and the parent is not null.
            val root = inflater.inflate(R.layout.dropdown_menu_section, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * One view is passed as both root and title; the cast throws ClassCastException if the
         * root is not a TextView.
         */
        @JvmStatic
        fun bind(rootView: View) = DropdownMenuSectionBinding(rootView as TextView, rootView)
    }
}
