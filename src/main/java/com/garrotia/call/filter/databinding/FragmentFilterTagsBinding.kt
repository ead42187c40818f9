/*
 * Inflates the filter-tags layout once and keeps its LinearLayout root together with the tag
 * input, the tags list, the empty state and the two buttons. tagInput is internal, so only this
 * module can read it.
 */
package com.garrotia.call.filter.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/fragment_filter_tags.xml. */
class FragmentFilterTagsBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    internal val tagInput: com.garrotia.design.input.flexbox.TagInputField,
    val tagsList: androidx.recyclerview.widget.RecyclerView,
    val emptyState: com.garrotia.design.emptystate.EmptyStateView,
    val clearButton: android.widget.Button,
    val doneButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilterTagsBinding {
            val root = inflater.inflate(R.layout.fragment_filter_tags, parent, false) as android.widget.LinearLayout
            // With attachToParent true and a null parent, nothing is attached.
            if (attachToParent) parent?.addView(root)
            return FragmentFilterTagsBinding(
                root,
                root.findViewById(R.id.tag_input)!!,
                root.findViewById(R.id.tags_list)!!,
                root.findViewById(R.id.empty_state)!!,
                root.findViewById(R.id.clear_button)!!,
                root.findViewById(R.id.done_button)!!,
            )
        }
    }
}
