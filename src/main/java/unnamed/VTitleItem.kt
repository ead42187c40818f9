/*
 * Hand-written view binding for a merge layout. inflate attaches the layout's children straight to
 * parent and then finds the two text views there, so the binding's root is the parent itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/title_item.xml (a merge layout): the subtitle and the button at the end. */
class VTitleItem private constructor(
    private val rootView: ViewGroup,
    val tvSubtitle: TextView,
    val titleItemButton: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): VTitleItem {
            // A merge layout needs a parent to inflate into; the !! lookups throw if either id is
            // missing.
            inflater.inflate(R.layout.title_item, parent)
            return VTitleItem(
                parent,
                parent.findViewById(R.id.tv_subtitle)!!,
                parent.findViewById(R.id.title_item_button)!!,
            )
        }
    }
}
