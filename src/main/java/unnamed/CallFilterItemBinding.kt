/*
 * Inflates the call filter row layout and looks up its icon, badge, title and checkbox once, so
 * callers reach them through fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/call_filter_item.xml. */
class CallFilterItemBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    val icon: android.widget.ImageView,
    val badge: android.view.View,
    val title: android.widget.TextView,
    val checkbox: android.widget.CheckBox,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CallFilterItemBinding {
            // Inflating with false and adding by hand keeps the returned root the LinearLayout
            // rather than the parent.
            val root = inflater.inflate(R.layout.call_filter_item, parent, false) as android.widget.LinearLayout
            if (attachToParent) parent?.addView(root)
            // Each !! throws if the layout lacks that id.
            return CallFilterItemBinding(
                root,
                root.findViewById(R.id.icon)!!,
                root.findViewById(R.id.badge)!!,
                root.findViewById(R.id.title)!!,
                root.findViewById(R.id.checkbox)!!,
            )
        }
    }
}
