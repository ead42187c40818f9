/*
 * Inflates the toolbar's merge layout into a parent and hands back its avatar, title and menu
 * views as typed fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.avatar.Avatar

/** View binding of layout/toolbar.xml (a merge layout). */
class ToolbarBinding private constructor(
    private val rootView: ViewGroup,
    val avatar: Avatar,
    val title: TextView,
    val menu: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ToolbarBinding {
            // The merged children join the parent directly, so the parent itself serves as the
            // binding's root.
            inflater.inflate(R.layout.toolbar, parent)
            // A missing id makes !! throw right here.
            return ToolbarBinding(
                parent,
                parent.findViewById(R.id.avatar)!!,
                parent.findViewById(R.id.title)!!,
                parent.findViewById(R.id.menu)!!,
            )
        }
    }
}
