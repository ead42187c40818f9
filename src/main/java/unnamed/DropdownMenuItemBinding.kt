/*
 * Inflates or binds the dropdown_menu_item layout and holds its root row plus the leading, title,
 * description and trailing views. inflate always finishes through bind, so both paths check the
 * same views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/dropdown_menu_item.xml. */
class DropdownMenuItemBinding private constructor(
    private val rootView: LinearLayout,
    val leading: View,
    val title: TextView,
    val description: TextView,
    val trailing: View,
) : ViewBinding {
    /**
     * The root is typed LinearLayout because bind casts it to that type.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DropdownMenuItemBinding {
            // With attachToRoot false, the parent still supplies layout params; the row is
            // attached by hand only when asked. A null parent with attachToParent true attaches
            // nothing.
            val root = inflater.inflate(R.layout.dropdown_menu_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if the root is not a LinearLayout, and NullPointerException if
         * any of the four ids is missing.
         */
        @JvmStatic
        fun bind(rootView: View) = DropdownMenuItemBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.dropdown_item_leading)!!,
            rootView.findViewById(R.id.dropdown_item_title)!!,
            rootView.findViewById(R.id.dropdown_item_description)!!,
            rootView.findViewById(R.id.dropdown_item_trailing)!!,
        )
    }
}
