/*
 * Binds the icon and text views of a merge layout that is inflated straight into a given parent,
 * which then serves as the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/qualify_action.xml (a merge layout): the action's icon and text. */
class QualifyActionBinding private constructor(
    private val rootView: ViewGroup,
    val actionIcon: ImageView,
    val actionText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): QualifyActionBinding {
            // Attaches the merged views to parent, so the lookups below search parent; if either
            // id is missing, the !! throws a NullPointerException.
            inflater.inflate(R.layout.qualify_action, parent)
            return QualifyActionBinding(
                parent,
                parent.findViewById(R.id.qualify_action_icon)!!,
                parent.findViewById(R.id.qualify_action_text)!!,
            )
        }
    }
}
