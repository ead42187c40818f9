/*
 * Inflates the to-do card's merge layout into a given parent, then looks its header views up by id
 * so callers get them as typed fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/todo_card.xml (a merge layout): the to-do card's header row. */
class ToDoCardBinding private constructor(
    private val rootView: ViewGroup,
    val callIcon: ImageView,
    val callTypeIcon: ImageView,
    val cardContent: ViewGroup,
    val dateLabel: TextView,
    val selectCall: CheckBox,
    val subtitleLabel: TextView,
    val title: TextView,
    val typeIndicator: View,
) : ViewBinding {
    /**
     * The root is the parent passed to inflate, because a merge layout has no root view of its
     * own.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ToDoCardBinding {
            // Inflating with the parent attaches the merged children straight to it, so each view
            // is then found in the parent.
            inflater.inflate(R.layout.todo_card, parent)
            // Each !! throws at once if the layout lacks one of these ids, instead of leaving a
            // null field behind.
            return ToDoCardBinding(
                parent,
                parent.findViewById(R.id.todo_card_call_icon)!!,
                parent.findViewById(R.id.todo_card_call_type_icon)!!,
                parent.findViewById(R.id.todo_card_content)!!,
                parent.findViewById(R.id.todo_card_date_label)!!,
                parent.findViewById(R.id.todo_card_select_call)!!,
                parent.findViewById(R.id.todo_card_subtitle_label)!!,
                parent.findViewById(R.id.todo_card_title)!!,
                parent.findViewById(R.id.todo_card_type_indicator)!!,
            )
        }
    }
}
