/*
 * Inflates the filter-teammates layout and exposes its FrameLayout root and seven child views
 * found by id. These are the content container, the search field and its clear button, the list,
 * its empty state, the footer and the reset button.
 */
package com.garrotia.call.filter.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/fragment_filter_teammates.xml. */
class FragmentFilterTeammatesBinding private constructor(
    private val rootView: android.widget.FrameLayout,
    val teammatesContent: android.widget.LinearLayout,
    val teammatesSearch: android.widget.EditText,
    val clearSearch: android.widget.Button,
    val teammatesList: androidx.recyclerview.widget.RecyclerView,
    val teammatesEmptyState: com.garrotia.design.emptystate.EmptyStateView,
    val teammatesFooter: android.view.View,
    val resetButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilterTeammatesBinding {
            // The root is inflated against parent for its layout params but is not attached.
            // addView below attaches it when asked, and the cast throws if the layout's root is
            // not a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_filter_teammates, parent, false) as android.widget.FrameLayout
            if (attachToParent) parent?.addView(root)
            // Arguments follow the constructor order, and each !! throws if its id is absent from
            // the layout.
            return FragmentFilterTeammatesBinding(
                root,
                root.findViewById(R.id.teammates_content)!!,
                root.findViewById(R.id.teammates_search)!!,
                root.findViewById(R.id.clear_search)!!,
                root.findViewById(R.id.teammates_list)!!,
                root.findViewById(R.id.teammates_empty_state)!!,
                root.findViewById(R.id.teammates_footer)!!,
                root.findViewById(R.id.reset_button)!!,
            )
        }
    }
}
