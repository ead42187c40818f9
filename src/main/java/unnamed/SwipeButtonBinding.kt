/*
 * Inflates the swipe button's merge layout into a caller-given parent and keeps its icon, label
 * and spinner. The parent itself serves as the binding's root.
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

/** View binding of layout/swipe_button.xml (a merge layout): icon, label and the loading spinner. */
class SwipeButtonBinding private constructor(
    private val rootView: ViewGroup,
    val actionIcon: ImageView,
    val actionText: TextView,
    val actionLoading: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SwipeButtonBinding {
            // Passing parent attaches the merged children to it directly, which is why the lookups
            // below search parent.
            inflater.inflate(R.layout.swipe_button, parent)
            // Each !! throws NullPointerException if the layout lacks that id.
            return SwipeButtonBinding(
                parent,
                parent.findViewById(R.id.action_icon)!!,
                parent.findViewById(R.id.action_text)!!,
                parent.findViewById(R.id.action_loading)!!,
            )
        }
    }
}
