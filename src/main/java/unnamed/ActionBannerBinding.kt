/*
 * Inflates the action banner's merge layout straight into a parent and binds its button, icon,
 * message and progress bar, with the parent serving as the root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.button.Button
import com.google.android.material.progressindicator.LinearProgressIndicator

/** View binding of layout/action_banner.xml (a merge layout). */
class ActionBannerBinding private constructor(
    private val rootView: ViewGroup,
    val button: Button,
    val icon: ImageView,
    val message: TextView,
    val progress: LinearProgressIndicator,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ActionBannerBinding {
            // A merge layout has no root of its own, so it must be inflated into parent; its
            // children become children of parent.
            inflater.inflate(R.layout.action_banner, parent)
            // The views are looked up on parent, where the merged children now live; a missing id
            // makes the !! throw.
            return ActionBannerBinding(
                parent,
                parent.findViewById(R.id.action_banner_button)!!,
                parent.findViewById(R.id.action_banner_icon)!!,
                parent.findViewById(R.id.action_banner_message)!!,
                parent.findViewById(R.id.action_banner_progress)!!,
            )
        }
    }
}
