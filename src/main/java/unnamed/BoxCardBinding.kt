package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/box_card.xml: the card's title above its content container. */
class BoxCardBinding private constructor(
    private val rootView: LinearLayout,
    val boxCardTitle: TextView,
    val content: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Adds the card layout to [parent], as a merge-less binding attached to its parent does. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): BoxCardBinding {
            val root = inflater.inflate(R.layout.box_card, parent, false) as LinearLayout
            parent.addView(root)
            return BoxCardBinding(root, root.findViewById(R.id.box_card_title)!!, root.findViewById(R.id.content)!!)
        }
    }
}
