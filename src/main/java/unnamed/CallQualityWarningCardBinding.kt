/*
 * Inflates the warning card's merge layout straight into a given parent, then finds the title,
 * body and call-to-action button on that parent and binds the parent itself as root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.button.SmallButton

/** View binding of layout/call_quality_warning_card.xml (a merge layout). */
class CallQualityWarningCardBinding private constructor(
    private val rootView: ViewGroup,
    val body: TextView,
    val ctaButton: SmallButton,
    val title: TextView,
) : ViewBinding {
    /**
     * The root is the parent passed to inflate, not a view of the layout.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CallQualityWarningCardBinding {
            // A merge layout has no root of its own, so its children are attached to parent, and
            // the views are looked up there.
            inflater.inflate(R.layout.call_quality_warning_card, parent)
            // A missing id makes the !! throw a NullPointerException.
            return CallQualityWarningCardBinding(
                parent,
                parent.findViewById(R.id.body)!!,
                parent.findViewById(R.id.cta_button)!!,
                parent.findViewById(R.id.title)!!,
            )
        }
    }
}
