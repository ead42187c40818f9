/*
 * Holds the views of one teammate filter row, looked up once at inflation; the private constructor
 * leaves inflate as the only way to build one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/teammate_filter_item.xml. */
class TeammateFilterItemBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    val avatar: com.garrotia.design.avatar.Avatar,
    val nameLabel: android.widget.TextView,
    val checkbox: android.widget.CheckBox,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TeammateFilterItemBinding {
            // Parent is passed only so the root gets layout params from it; attaching happens on
            // the next line, and only when asked.
            val root = inflater.inflate(R.layout.teammate_filter_item, parent, false) as android.widget.LinearLayout
            if (attachToParent) parent?.addView(root)
            // Each findViewById result is forced non-null, so a layout missing one of these ids
            // throws here.
            return TeammateFilterItemBinding(
                root,
                root.findViewById(R.id.avatar)!!,
                root.findViewById(R.id.name_label)!!,
                root.findViewById(R.id.checkbox)!!,
            )
        }
    }
}
