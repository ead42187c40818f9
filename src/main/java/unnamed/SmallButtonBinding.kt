/*
 * Binds the small button's merge layout: its views are inflated straight into a parent, and the
 * icon and label are found there.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/small_button.xml (a merge layout). */
class SmallButtonBinding private constructor(
    private val rootView: ViewGroup,
    val smallButtonIcon: ImageView,
    val smallButtonLabel: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java call inflate on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SmallButtonBinding {
            // The merge layout has no root of its own, so its views go straight into parent.
            inflater.inflate(R.layout.small_button, parent)
            // The parent serves as root; !! throws when either id is missing.
            return SmallButtonBinding(
                parent,
                parent.findViewById(R.id.small_button_icon)!!,
                parent.findViewById(R.id.small_button_label)!!,
            )
        }
    }
}
