/*
 * Inflates the double-action row's merge layout into a parent and binds its avatar, two buttons,
 * progress bar and two texts from that parent, which is also the binding's root.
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
import com.garrotia.design.avatar.Avatar

/** View binding of layout/item_double_action.xml (a merge layout). */
class ItemDoubleActionBinding private constructor(
    private val rootView: ViewGroup,
    val avatar: Avatar,
    val leftButton: ImageView,
    val progressLeftButton: ProgressBar,
    val rightButton: ImageView,
    val subtitle: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemDoubleActionBinding {
            // Attaches the merged children to parent; the returned view is not needed because the
            // lookups below read parent.
            inflater.inflate(R.layout.item_double_action, parent)
            // These ids are generic names such as title and avatar and the search covers the whole
            // parent, so the parent should hold no other views with them; a missing one throws.
            return ItemDoubleActionBinding(
                parent,
                parent.findViewById(R.id.avatar)!!,
                parent.findViewById(R.id.left_button)!!,
                parent.findViewById(R.id.progress_left_button)!!,
                parent.findViewById(R.id.right_button)!!,
                parent.findViewById(R.id.subtitle)!!,
                parent.findViewById(R.id.title)!!,
            )
        }
    }
}
