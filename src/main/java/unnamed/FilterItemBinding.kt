/*
 * Inflates the filter row's merge layout into a given parent and holds its title, caption, badge
 * and chevron views, with that parent acting as root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/filter_item.xml (a merge layout): the filter's title, caption, count badge and chevron. */
class FilterItemBinding private constructor(
    private val rootView: ViewGroup,
    val title: TextView,
    val caption: TextView,
    val badge: TextView,
    val chevron: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FilterItemBinding {
            // Merge content goes straight into parent, so the views are then found on parent and
            // any missing id throws.
            inflater.inflate(R.layout.filter_item, parent)
            return FilterItemBinding(
                parent,
                parent.findViewById(R.id.title)!!,
                parent.findViewById(R.id.caption)!!,
                parent.findViewById(R.id.badge)!!,
                parent.findViewById(R.id.chevron)!!,
            )
        }
    }
}
