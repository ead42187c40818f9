/*
 * The tags layout is inflated into the caller's parent, which becomes the binding's root, and its
 * title, button and FlexboxLayout wrapper are found in that parent by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.button.SmallButton
import com.google.android.flexbox.FlexboxLayout

/** View binding of layout/call_action_tags.xml (a merge layout). */
class CallActionTagsBinding private constructor(
    private val rootView: ViewGroup,
    val title: TextView,
    val button: SmallButton,
    val tagWrapper: FlexboxLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CallActionTagsBinding {
            // A merge layout needs a parent to attach to, and inflate hands that parent back, so
            // the result is unused.
            inflater.inflate(R.layout.call_action_tags, parent)
            return CallActionTagsBinding(
                parent,
                parent.findViewById(R.id.call_action_tags_title)!!,
                parent.findViewById(R.id.call_action_tags_button)!!,
                parent.findViewById(R.id.call_action_tags_wrapper)!!,
            )
        }
    }
}
