/*
 * Inflates the empty_state_view merge layout into a caller's parent. The binding holds that parent
 * with the illustration, title, description and action views found in it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/empty_state_view.xml (a merge into its parent): illustration, title, description, action. */
class EmptyStateViewBinding private constructor(
    private val rootView: ViewGroup,
    val emptyStateIllustration: ImageView,
    val emptyStateTitle: TextView,
    val emptyStateDescription: TextView,
    val emptyStateAction: TextView,
) : ViewBinding {
    /**
     * Returns the parent, because the merge layout brings no root of its own.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EmptyStateViewBinding {
            // Inflating with a parent attaches the children at once, so the lookups below can find
            // them.
            inflater.inflate(R.layout.empty_state_view, parent)
            // Each !! throws NullPointerException if the parent holds no view with that id after
            // inflation.
            return EmptyStateViewBinding(
                parent,
                parent.findViewById(R.id.empty_state_illustration)!!,
                parent.findViewById(R.id.empty_state_title)!!,
                parent.findViewById(R.id.empty_state_description)!!,
                parent.findViewById(R.id.empty_state_action)!!,
            )
        }
    }
}
