/*
 * Inflates one link row with no parent and returns its root LinearLayout with the label and value
 * text views inside it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/insight_card_link.xml: one label/value row of an insight card. */
class InsightCardLinkBinding private constructor(
    private val rootView: LinearLayout,
    val label: TextView,
    val value: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InsightCardLinkBinding {
            // With a null root, the XML layout_ attributes on the row's root are not turned into
            // layout params.
            val root = inflater.inflate(R.layout.insight_card_link, null, false) as LinearLayout
            // Both are TextViews, so only the argument order ties each id to its field; a missing
            // id throws.
            return InsightCardLinkBinding(
                root,
                root.findViewById(R.id.insight_card_link_label)!!,
                root.findViewById(R.id.insight_card_link_value)!!,
            )
        }
    }
}
