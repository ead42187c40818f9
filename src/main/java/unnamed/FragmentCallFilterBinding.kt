/*
 * Gives typed access to the call filter screen: five FilterItem rows, clear and apply buttons and
 * a button group view, all under a LinearLayout root. A screen calls inflate once and keeps the
 * returned binding. Every view is looked up a single time, during that call, so the fields point
 * at the views of that one inflated tree.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/fragment_call_filter.xml. */
class FragmentCallFilterBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    val callTypesFilter: com.garrotia.design.item.filter.FilterItem,
    val dateRangeFilter: com.garrotia.design.item.filter.FilterItem,
    val teammatesFilter: com.garrotia.design.item.filter.FilterItem,
    val numbersFilter: com.garrotia.design.item.filter.FilterItem,
    val tagsFilter: com.garrotia.design.item.filter.FilterItem,
    val clearButton: android.widget.Button,
    val applyButton: android.widget.Button,
    val filterButtonsGroup: android.view.View,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCallFilterBinding {
            // Passing false lets parent supply layout params without attaching. The root is
            // attached on the next line only when attachToParent is true; a null parent then
            // leaves it detached. The cast throws ClassCastException if the layout's root is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.fragment_call_filter, parent, false) as android.widget.LinearLayout
            if (attachToParent) parent?.addView(root)
            // Each !! makes an id missing from this layout throw NullPointerException here, at
            // inflate time, instead of leaving a null field.
            return FragmentCallFilterBinding(
                root,
                root.findViewById(R.id.call_types_filter)!!,
                root.findViewById(R.id.date_range_filter)!!,
                root.findViewById(R.id.teammates_filter)!!,
                root.findViewById(R.id.numbers_filter)!!,
                root.findViewById(R.id.tags_filter)!!,
                root.findViewById(R.id.clear_button)!!,
                root.findViewById(R.id.apply_button)!!,
                root.findViewById(R.id.filter_buttons_group)!!,
            )
        }
    }
}
