/*
 * Binds the lines filter row layout: inflate builds the row once and looks up its icon, name and
 * check box, so holders reuse these references.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/lines_filter_item.xml. */
class LinesFilterItemBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    val iconView: android.widget.ImageView,
    val nameView: android.widget.TextView,
    val checkButton: android.widget.CheckBox,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LinesFilterItemBinding {
            // Inflates unattached so the cast gets the row itself; it is attached afterwards only
            // when asked and a parent exists, so a null parent with attachToParent true leaves the
            // row detached.
            val root = inflater.inflate(R.layout.lines_filter_item, parent, false) as android.widget.LinearLayout
            if (attachToParent) parent?.addView(root)
            // Each !! throws NullPointerException if the layout lacks that id.
            return LinesFilterItemBinding(
                root,
                root.findViewById(R.id.icon_view)!!,
                root.findViewById(R.id.name_view)!!,
                root.findViewById(R.id.check_button)!!,
            )
        }
    }
}
