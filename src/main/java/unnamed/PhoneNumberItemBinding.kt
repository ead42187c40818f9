/*
 * Binds the views of a merge layout inflated straight into a parent: inflate adds the item's views
 * to parent, then looks each one up by id, and parent itself becomes the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.navigation.menu.KebabMenu

/** View binding of layout/phone_number_item.xml (a merge layout). */
class PhoneNumberItemBinding private constructor(
    private val rootView: ViewGroup,
    val checkboxPhoneNumber: CheckBox,
    val countryFlag: ImageView,
    val lineName: TextView,
    val lineNumber: TextView,
    val countryFlagCheckIcon: ImageView,
    val lineAction: ImageView,
    val lineFlagCheckMenu: KebabMenu,
    val saveProgress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PhoneNumberItemBinding {
            // A merge layout has no root of its own, so its children must be attached directly to
            // parent here.
            inflater.inflate(R.layout.phone_number_item, parent)
            // Every lookup runs on parent, and each !! throws if that id is absent, so the layout
            // must keep all eight ids.
            return PhoneNumberItemBinding(
                parent,
                parent.findViewById(R.id.checkbox_phone_number)!!,
                parent.findViewById(R.id.phone_number_country_flag)!!,
                parent.findViewById(R.id.line_name)!!,
                parent.findViewById(R.id.line_number)!!,
                parent.findViewById(R.id.phone_number_check_icon)!!,
                parent.findViewById(R.id.line_action)!!,
                parent.findViewById(R.id.line_flag_check_menu)!!,
                parent.findViewById(R.id.phone_number_save_progress)!!,
            )
        }
    }
}
