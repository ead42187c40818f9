/*
 * Inflates the menu item merge layout straight into a given parent and finds its icon, badge and
 * progress views by id, so the parent itself serves as the binding's root view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/menu_item.xml (a merge layout): the icon, its badge and the loading spinner. */
class MenuItemBinding private constructor(
    private val rootView: ViewGroup,
    val icon: ImageView,
    val badge: TextView,
    val progress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MenuItemBinding {
            // A merge layout has no root of its own, so its children are attached directly to
            // parent and parent must not be null.
            inflater.inflate(R.layout.menu_item, parent)
            // Each !! throws NullPointerException at once if the inflated layout lacks that id.
            return MenuItemBinding(
                parent,
                parent.findViewById(R.id.menu_item_icon)!!,
                parent.findViewById(R.id.menu_item_badge)!!,
                parent.findViewById(R.id.menu_item_progress)!!,
            )
        }
    }
}
