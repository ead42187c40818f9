/*
 * Inflates the transcription block's merge layout into a parent and binds its read-more, text and
 * info views from that parent, which is also the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/item_player_transcription.xml (a merge layout). */
class ItemPlayerTranscriptionBinding private constructor(
    private val rootView: ViewGroup,
    val readMore: TextView,
    val transcription: TextView,
    val transcriptionInfo: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemPlayerTranscriptionBinding {
            // Attaches the merged children to parent.
            inflater.inflate(R.layout.item_player_transcription, parent)
            // All three are TextViews, so argument order alone decides which id lands in which
            // field; a missing id throws.
            return ItemPlayerTranscriptionBinding(
                parent,
                parent.findViewById(R.id.item_player_read_more)!!,
                parent.findViewById(R.id.item_player_transcription_text)!!,
                parent.findViewById(R.id.item_player_transcription_info)!!,
            )
        }
    }
}
