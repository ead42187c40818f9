/*
 * Inflates the default row's merge layout into a parent and binds its six child views by id from
 * that parent, so the binding's root is the parent rather than a view of its own.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/item_default.xml (a merge layout): the row's texts, left image, badge and right action. */
class ItemDefaultBinding private constructor(
    private val rootView: ViewGroup,
    val badge: View,
    val itemDescription: TextView,
    val itemTitleIndication: TextView,
    val leftImage: LinearLayout,
    val rightAction: LinearLayout,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** A merge layout goes into [parent] only; [attachToRoot] must be true. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ItemDefaultBinding {
            require(attachToRoot) { "item_default is a merge layout: it needs attachToRoot" }
            // With a non-null parent this call adds the merged children to it; the returned view
            // is ignored since the lookups go through parent.
            inflater.inflate(R.layout.item_default, parent)
            // Each lookup searches the whole parent, so a missing id throws and another view there
            // with the same id could be matched first.
            return ItemDefaultBinding(
                parent,
                parent.findViewById(R.id.item_default_badge)!!,
                parent.findViewById(R.id.item_default_description)!!,
                parent.findViewById(R.id.item_default_title_indication)!!,
                parent.findViewById(R.id.item_default_left_image)!!,
                parent.findViewById(R.id.item_default_right_action)!!,
                parent.findViewById(R.id.item_default_title)!!,
            )
        }
    }
}
