/*
 * Inflates the filter-lines layout and holds its LinearLayout root and four child views, each
 * looked up once by id; getRoot() returns the root.
 */
package com.garrotia.call.filter.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/fragment_filter_lines.xml. */
class FragmentFilterLinesBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    val recyclerView: androidx.recyclerview.widget.RecyclerView,
    val linesFilterFooter: android.view.View,
    val resetButton: android.widget.Button,
    val applyButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilterLinesBinding {
            // Inflating against parent without attaching gives the root the parent's layout
            // params. The root is added afterwards only when attachToParent is true and parent is
            // non-null. The cast throws if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_filter_lines, parent, false) as android.widget.LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentFilterLinesBinding(
                root,
                root.findViewById(R.id.recycler_view)!!,
                root.findViewById(R.id.lines_filter_footer)!!,
                root.findViewById(R.id.reset_button)!!,
                root.findViewById(R.id.apply_button)!!,
            )
        }
    }
}
