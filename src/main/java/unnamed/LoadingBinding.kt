/*
 * Binds the loading button's merge layout: its views are inflated straight into the button's own
 * ViewGroup, so the binding's root is that parent.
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

/** View binding of layout/loading_button.xml (a merge layout): the design Button's label, spinner and icon. */
class LoadingBinding private constructor(
    private val rootView: ViewGroup,
    val iconButton: ImageView,
    val labelButton: TextView,
    val progressButton: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LoadingBinding {
            // The two-argument inflate attaches to parent, which a merge layout needs; the merged
            // children then sit directly in parent, hence the lookups there.
            inflater.inflate(R.layout.loading_button, parent)
            // Each !! throws NullPointerException if an id is missing.
            return LoadingBinding(
                parent,
                parent.findViewById(R.id.icon_button)!!,
                parent.findViewById(R.id.label_button)!!,
                parent.findViewById(R.id.progress_button)!!,
            )
        }
    }
}
