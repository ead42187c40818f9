/*
 * Gives typed access to the call insight layout, whose root is a RecyclerView, and inflates it
 * with an optional attach to a parent.
 */
package com.garrotia.callinsight.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garrotia.callinsight.R

/** View binding of layout/fragment_call_insight.xml: the list of the call's insight cards (its root). */
class FragmentCallInsightBinding private constructor(
    val fragmentCallInsight: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = fragmentCallInsight

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCallInsightBinding {
            // Inflating with attachToRoot false makes inflate return the layout's own root, which
            // is what the RecyclerView cast needs; any attaching is done by hand on the next line.
            val root = inflater.inflate(R.layout.fragment_call_insight, parent, false) as RecyclerView
            if (attachToParent) parent?.addView(root)
            return FragmentCallInsightBinding(root)
        }
    }
}
