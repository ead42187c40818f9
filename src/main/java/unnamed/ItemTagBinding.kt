/*
 * Inflates a tag row, a LinearLayout with a color image and a name text, and adds it to a parent
 * on request.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/item_tag.xml. */
class ItemTagBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    val color: android.widget.ImageView,
    val name: android.widget.TextView,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTagBinding {
            // The parent supplies layout params without attaching; the cast throws if the layout's
            // root is not a LinearLayout.
            val root = inflater.inflate(R.layout.item_tag, parent, false) as android.widget.LinearLayout
            // With a null parent nothing is added.
            if (attachToParent) parent?.addView(root)
            return ItemTagBinding(
                root,
                root.findViewById(R.id.color)!!,
                root.findViewById(R.id.name)!!,
            )
        }
    }
}
