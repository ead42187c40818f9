/*
 * Binds the views of a merge layout inflated straight into a parent, so the parent itself serves
 * as the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.avatar.Avatar
import com.garrotia.design.navigation.menu.KebabMenu

/** View binding of layout/note_view.xml (a merge layout). */
class NoteViewBinding private constructor(
    private val rootView: ViewGroup,
    val content: TextView,
    val writerInfoGroup: Group,
    val noteWriterAvatar: Avatar,
    val noteWriterName: TextView,
    val date: TextView,
    val menu: KebabMenu,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NoteViewBinding {
            // With a non-null parent the layout's children are attached to it, so the lookups
            // below search the parent.
            inflater.inflate(R.layout.note_view, parent)
            // Each !! throws a NullPointerException when the inflated layout lacks that id, so a
            // missing view fails here at inflate time.
            return NoteViewBinding(
                parent,
                parent.findViewById(R.id.content)!!,
                parent.findViewById(R.id.writer_info_group)!!,
                parent.findViewById(R.id.note_writer_avatar)!!,
                parent.findViewById(R.id.note_writer_name)!!,
                parent.findViewById(R.id.date)!!,
                parent.findViewById(R.id.menu)!!,
            )
        }
    }
}
