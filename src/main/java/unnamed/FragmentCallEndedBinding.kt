/*
 * Binds the call-ended screen's views to typed fields, created either by inflating its layout or
 * from an existing root. Every view is required, since each lookup is forced non-null, so a layout
 * missing any id throws at bind time. The rating stars are reached through a nested binding rooted
 * at the rating layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.button.Button
import com.garrotia.design.call.actions.CallActionNotes
import com.garrotia.design.call.actions.CallActionTags
import com.garrotia.design.item.simple.ItemDefault
import com.garrotia.design.rating.RatingBar

/**
 * View binding of layout/fragment_call_ended.xml: the error state, the rating card, the call's
 * rows (call card, line, transfer, voicemail, participants, call quality), its tags and notes, and
 * the footer buttons.
 */
class FragmentCallEndedBinding private constructor(
    private val rootView: LinearLayout,
    val errorState: LinearLayout,
    val primaryButton: Button,
    val scrollView: NestedScrollView,
    val ratingCard: FrameLayout,
    val ratingLayout: RatingLayoutBinding,
    val callCardItem: ItemDefault,
    val contactItem: ItemDefault,
    val transferItem: ItemDefault,
    val voicemailItem: ItemDefault,
    val participantsWrapper: LinearLayout,
    val callQualityCard: FrameLayout,
    val callQualityItem: ItemDefault,
    val tagsAction: CallActionTags,
    val notesAction: CallActionNotes,
    val footerActions: LinearLayout,
    val mandatoryTagWarning: TextView,
    val submitButton: Button,
    val closeButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The rating card's content: the stars. */
    class RatingLayoutBinding(private val rootView: LinearLayout, val ratingView: RatingBar) : ViewBinding {
        /**
         * The stars' layout is this nested binding's root, separate from the screen's root.
         */
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCallEndedBinding {
            // Inflated unattached so the returned view is the layout's own root, which bind casts
            // to LinearLayout; with a null parent no parent layout params apply.
            val root = inflater.inflate(R.layout.fragment_call_ended, parent, false)
            // The root is added afterwards only when attachToParent is true and a parent exists; a
            // null parent skips adding.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentCallEndedBinding {
            // The rating view is searched inside the rating layout rather than the whole root, so
            // it must sit within that layout.
            val ratingLayout: LinearLayout = root.findViewById(R.id.rating_layout)!!
            // The root must be a LinearLayout or the cast throws. Each lookup's type comes from
            // the constructor parameter it fills, so a view of another class under that id throws
            // a cast error.
            return FragmentCallEndedBinding(
                root as LinearLayout,
                root.findViewById(R.id.error_state)!!,
                root.findViewById(R.id.primary_button)!!,
                root.findViewById(R.id.scroll_view)!!,
                root.findViewById(R.id.rating_card)!!,
                RatingLayoutBinding(ratingLayout, ratingLayout.findViewById(R.id.rating_view)!!),
                root.findViewById(R.id.call_card_item)!!,
                root.findViewById(R.id.contact_item)!!,
                root.findViewById(R.id.transfer_item)!!,
                root.findViewById(R.id.voicemail_item)!!,
                root.findViewById(R.id.participants_wrapper)!!,
                root.findViewById(R.id.call_quality_card)!!,
                root.findViewById(R.id.call_quality_item)!!,
                root.findViewById(R.id.tags_action)!!,
                root.findViewById(R.id.notes_action)!!,
                root.findViewById(R.id.footer_actions)!!,
                root.findViewById(R.id.mandatory_tag_warning)!!,
                root.findViewById(R.id.submit_button)!!,
                root.findViewById(R.id.close_button)!!,
            )
        }
    }
}
