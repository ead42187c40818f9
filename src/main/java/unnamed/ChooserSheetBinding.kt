/*
 * Inflates or binds the chooser_sheet layout and looks up its five child views once.
 * ChooserBottomSheet then reaches the options container, header, message, title and cancel button
 * as fields instead of searching for them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/chooser_sheet.xml: the header, the option rows' container and the cancel entry of ChooserBottomSheet. */
class ChooserSheetBinding private constructor(
    private val rootView: LinearLayout,
    val actionsLayout: LinearLayout,
    val chooserHeader: LinearLayout,
    val chooserMessage: TextView,
    val chooserTitle: TextView,
    val negativeButton: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooserSheetBinding {
            // Inflates without attaching so the parent's layout params apply, then adds the root
            // only when attachToParent is true.
            val root = inflater.inflate(R.layout.chooser_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind fails at once on a layout that does not match. A missing id throws
         * NullPointerException at !!, and a root or child of another view type throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View) = ChooserSheetBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.actions_layout)!!,
            rootView.findViewById(R.id.chooser_header)!!,
            rootView.findViewById(R.id.chooser_message)!!,
            rootView.findViewById(R.id.chooser_title)!!,
            rootView.findViewById(R.id.negative_button)!!,
        )
    }
}
