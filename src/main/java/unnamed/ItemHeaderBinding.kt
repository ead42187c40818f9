package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/item_header.xml: a list section's header. */
class ItemHeaderBinding private constructor(
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): TextView = title

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderBinding {
            val root = inflater.inflate(R.layout.item_header, parent, false) as TextView
            if (attachToParent) parent?.addView(root)
            return ItemHeaderBinding(root)
        }
    }
}
