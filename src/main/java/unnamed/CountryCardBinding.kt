/*
 * Binds the views of a merge layout, which is inflated straight into a parent, to typed fields.
 * The parent serves as the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.navigation.menu.KebabMenu

/** View binding of layout/country_card.xml (a merge layout). */
class CountryCardBinding private constructor(
    private val rootView: ViewGroup,
    val countryFlagImage: ImageView,
    val countryNameLabel: TextView,
    val countryCodeLabel: TextView,
    val countryFlagCheckIcon: ImageView,
    val countryFlagCheckMenu: KebabMenu,
    val saveProgress: ProgressBar,
) : ViewBinding {
    /**
     * Returns the parent given to inflate, not a view from the layout itself.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CountryCardBinding {
            // A merge layout has no root of its own, so it is attached into parent and its views
            // are then looked up on parent.
            inflater.inflate(R.layout.country_card, parent)
            // Every lookup is forced non-null, so a missing id throws NullPointerException here.
            return CountryCardBinding(
                parent,
                parent.findViewById(R.id.country_flag_image)!!,
                parent.findViewById(R.id.country_name_label)!!,
                parent.findViewById(R.id.country_code_label)!!,
                parent.findViewById(R.id.country_flag_check_icon)!!,
                parent.findViewById(R.id.country_flag_check_menu)!!,
                parent.findViewById(R.id.save_progress)!!,
            )
        }
    }
}
