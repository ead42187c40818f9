/*
 * Inflates the voicemail/recording player row's merge layout into a parent and binds its fourteen
 * child views by id from that parent, including a ConstraintLayout Group and the custom seek bar
 * and transcription views. The binding holds nothing beyond these references, and its root is the
 * parent itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.item.player.ItemPlayerTranscription
import com.garrotia.design.item.player.PlayerSeekbar

/** View binding of layout/item_player.xml (a merge layout): a voicemail/recording player row. */
class ItemPlayerBinding private constructor(
    private val rootView: ViewGroup,
    val durationLabel: TextView,
    val elapsedLabel: TextView,
    val leftButton: ImageView,
    val leftButtonContainer: ViewGroup,
    val leftIcon: ImageView,
    val playbackInfoGroup: Group,
    val playerSeekbar: PlayerSeekbar,
    val playerSeekbarInfo: TextView,
    val progressPlayer: ProgressBar,
    val rightButton: ImageView,
    val rightButtonContainer: ViewGroup,
    val speedContainer: ViewGroup,
    val speedLabel: TextView,
    val transcription: ItemPlayerTranscription,
) : ViewBinding {
    /**
     * The parent the layout was merged into, not a view created by this binding.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemPlayerBinding {
            // With a non-null parent the two-argument inflate attaches the merged children; the
            // returned view is not kept because every lookup below goes through parent.
            inflater.inflate(R.layout.item_player, parent)
            // Arguments follow the constructor's order, so reordering either side silently swaps
            // views of the same type, such as the two button containers; each lookup throws on a
            // missing id and may match another view with the same id elsewhere in parent.
            return ItemPlayerBinding(
                parent,
                parent.findViewById(R.id.item_player_duration_label)!!,
                parent.findViewById(R.id.item_player_elapsed_label)!!,
                parent.findViewById(R.id.item_player_left_button)!!,
                parent.findViewById(R.id.item_player_left_button_container)!!,
                parent.findViewById(R.id.item_player_left_icon)!!,
                parent.findViewById(R.id.item_player_playback_info_group)!!,
                parent.findViewById(R.id.item_player_seekbar)!!,
                parent.findViewById(R.id.item_player_seekbar_info)!!,
                parent.findViewById(R.id.item_player_progress)!!,
                parent.findViewById(R.id.item_player_right_button)!!,
                parent.findViewById(R.id.item_player_right_button_container)!!,
                parent.findViewById(R.id.item_player_speed_container)!!,
                parent.findViewById(R.id.item_player_speed_label)!!,
                parent.findViewById(R.id.item_player_transcription)!!,
            )
        }
    }
}
