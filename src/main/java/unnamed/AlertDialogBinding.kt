/*
 * Inflates the design's alert dialog layout with no parent, or binds a view already inflated, and
 * exposes its title, caption and two buttons.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.button.SmallButton

/** View binding of layout/alert_dialog.xml: title, caption and the two actions of the design's AlertDialog. */
class AlertDialogBinding private constructor(
    private val rootView: LinearLayout,
    val dialogCaption: TextView,
    val dialogTitle: TextView,
    val primaryButton: SmallButton,
    val secondaryButton: SmallButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AlertDialogBinding = bind(inflater.inflate(R.layout.alert_dialog, null, false))

        /**
         * The root must be a LinearLayout or the cast throws; each view is found by id, and a
         * missing one makes the !! throw.
         */
        @JvmStatic
        fun bind(rootView: View) = AlertDialogBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.dialog_caption)!!,
            rootView.findViewById(R.id.dialog_title)!!,
            rootView.findViewById(R.id.primary_button)!!,
            rootView.findViewById(R.id.secondary_button)!!,
        )
    }
}
