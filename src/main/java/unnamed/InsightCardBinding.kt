/*
 * Inflates the insight card layout, rooted at an InsightCardItem, and adds it to a parent on
 * request.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.item.insightcard.InsightCardItem

/** View binding of layout/insight_card.xml: one integration's insight card. */
class InsightCardBinding private constructor(
    private val rootView: InsightCardItem,
) : ViewBinding {
    override fun getRoot(): InsightCardItem = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InsightCardBinding {
            // Passing parent with false borrows its layout params without attaching; the cast
            // throws unless the root is an InsightCardItem.
            val root = inflater.inflate(R.layout.insight_card, parent, false) as InsightCardItem
            // With a null parent nothing is added.
            if (attachToParent) parent?.addView(root)
            return InsightCardBinding(root)
        }
    }
}
