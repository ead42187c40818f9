/*
 * Inflates or binds the chooser_action layout, whose root is a single TextView that forms one
 * option row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/chooser_action.xml: one option row of ChooserBottomSheet. */
class ChooserActionBinding private constructor(private val rootView: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooserActionBinding {
            // Inflates without attaching, which still applies the parent's layout params, then
            // adds the root to the parent only when asked.
            val root = inflater.inflate(R.layout.chooser_action, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if the layout's root is not a TextView.
         */
        @JvmStatic
        fun bind(rootView: View) = ChooserActionBinding(rootView as TextView)
    }
}
