/*
 * Inflates the people row's merge layout into a parent and binds the avatar, the name and
 * description texts and two right-hand icons from that parent, which is also the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.avatar.Avatar

/** View binding of layout/item_people.xml (a merge layout). */
class ItemPeopleBinding private constructor(
    private val rootView: ViewGroup,
    val avatar: Avatar,
    val personName: TextView,
    val personDescription: TextView,
    val primaryRightIcon: ImageView,
    val secondaryRightIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemPeopleBinding {
            // Adds the merged children to parent; the return value is unused because the views are
            // looked up in parent.
            inflater.inflate(R.layout.item_people, parent)
            // A missing id throws; an earlier view in parent with one of these ids would be found
            // instead.
            return ItemPeopleBinding(
                parent,
                parent.findViewById(R.id.item_people_avatar)!!,
                parent.findViewById(R.id.person_name)!!,
                parent.findViewById(R.id.person_description)!!,
                parent.findViewById(R.id.primary_right_icon)!!,
                parent.findViewById(R.id.secondary_right_icon)!!,
            )
        }
    }
}
