/*
 * Inflates the team row's merge layout into a parent and binds its initials, name and description
 * texts from that parent, which is also the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/item_team.xml (a merge layout). */
class ItemTeamBinding private constructor(
    private val rootView: ViewGroup,
    val initials: TextView,
    val name: TextView,
    val personDescription: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemTeamBinding {
            inflater.inflate(R.layout.item_team, parent)
            // The three fields are all TextViews, so only argument order matches each id to its
            // field; a missing id throws.
            return ItemTeamBinding(
                parent,
                parent.findViewById(R.id.team_initials)!!,
                parent.findViewById(R.id.team_name)!!,
                parent.findViewById(R.id.team_description)!!,
            )
        }
    }
}
