/*
 * Inflates one label/value row with no parent and returns its root LinearLayout with the two text
 * views found inside it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/insight_card_content.xml: one label/value row of an insight card. */
class InsightCardContentBinding private constructor(
    private val rootView: LinearLayout,
    val label: TextView,
    val value: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InsightCardContentBinding {
            // With a null root, the XML layout_ attributes on the row's root are not turned into
            // layout params.
            val root = inflater.inflate(R.layout.insight_card_content, null, false) as LinearLayout
            // Each !! throws if the layout lacks that id.
            return InsightCardContentBinding(
                root,
                root.findViewById(R.id.insight_card_content_label)!!,
                root.findViewById(R.id.insight_card_content_value)!!,
            )
        }
    }
}
