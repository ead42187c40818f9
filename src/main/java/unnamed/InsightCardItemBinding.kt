/*
 * Inflates the insight card's merge layout straight into the given parent and binds its five child
 * views by id from that parent, which is also what getRoot returns.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.image.SquircleImageView

/** View binding of layout/insight_card_item.xml (a merge layout). */
class InsightCardItemBinding private constructor(
    private val rootView: ViewGroup,
    val icon: SquircleImageView,
    val title: TextView,
    val divider: View,
    val contents: LinearLayout,
    val links: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): InsightCardItemBinding {
            // The two-argument call attaches the merged children to parent; its return value is
            // not kept because every view is looked up in parent.
            inflater.inflate(R.layout.insight_card_item, parent)
            // Lookups search all of parent, so another view there with the same id could be found
            // first; a missing id throws.
            return InsightCardItemBinding(
                parent,
                parent.findViewById(R.id.insight_card_icon)!!,
                parent.findViewById(R.id.insight_card_title)!!,
                parent.findViewById(R.id.insight_card_divider)!!,
                parent.findViewById(R.id.insight_card_contents)!!,
                parent.findViewById(R.id.insight_card_links)!!,
            )
        }
    }
}
