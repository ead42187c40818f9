/*
 * The layout's views are inflated straight into the given parent, which then also serves as the
 * binding's root, and each view is looked up from that parent by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.button.SmallButton

/** View binding of layout/call_action_notes.xml (a merge layout). */
class CallActionNotesBinding private constructor(
    private val rootView: ViewGroup,
    val title: TextView,
    val actionButton: SmallButton,
    val hint: TextView,
    val notesWrapper: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CallActionNotesBinding {
            // A merge layout must attach to parent; inflate returns that parent, so its result is
            // ignored.
            inflater.inflate(R.layout.call_action_notes, parent)
            // Each !! makes a missing id throw at inflation.
            return CallActionNotesBinding(
                parent,
                parent.findViewById(R.id.call_action_notes_title)!!,
                parent.findViewById(R.id.call_action_notes_button)!!,
                parent.findViewById(R.id.call_action_notes_hint)!!,
                parent.findViewById(R.id.call_action_notes_wrapper)!!,
            )
        }
    }
}
