/*
 * Inflates a tag chip's merge layout into a caller-given parent and keeps its text and right icon.
 * The parent is returned as the root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/tag_view.xml (a merge layout): the tag's text and its delete icon. */
class TagViewBinding private constructor(
    private val rootView: ViewGroup,
    val tagText: TextView,
    val tagRightIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TagViewBinding {
            // The merge children land in parent directly, so parent is also the view searched
            // below.
            inflater.inflate(R.layout.tag_view, parent)
            // Each !! throws NullPointerException if the layout lacks that id.
            return TagViewBinding(
                parent,
                parent.findViewById(R.id.tag_text)!!,
                parent.findViewById(R.id.tag_right_icon)!!,
            )
        }
    }
}
