/*
 * Exposes as fields the eleven views of the screen the class comment describes, all found once in
 * inflate. The fields hold the views of that single inflation. Calling inflate again builds a new
 * tree and a new binding, and the old fields do not follow it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.button.SmallButton
import com.garrotia.design.emptystate.EmptyStateView
import com.garrotia.design.keypad.GarrotiaKeypadView
import com.garrotia.incall.incallpeople.InCallPeopleInputField

/**
 * View binding of layout/fragment_in_call_people.xml: the add-to-call and transfer screen (search or number input, keypad
 * switch, directory list, empty state, keypad, loader, carrier network transfer, talk-first and call buttons).
 */
class FragmentInCallPeopleBinding private constructor(
    private val rootView: LinearLayout,
    val inputFieldAddToCall: InCallPeopleInputField,
    val ivKeypad: SmallButton,
    val directoryRecyclerView: RecyclerView,
    val emptyState: EmptyStateView,
    val dialer: GarrotiaKeypadView,
    val loader: ProgressBar,
    val separatorCarrierTransferBottom: View,
    val carrierNetworkTransferButton: TextView,
    val addPeopleButton: TextView,
    val buttonCall: ImageView,
    val tvCallLabel: TextView,
) : ViewBinding {
    /**
     * This LinearLayout is the view to add to or remove from a container; the fields are its
     * descendants.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentInCallPeopleBinding {
            // parent is passed only so the root gets layout params from it. Adding to parent
            // happens on the next line and only when attachToParent is true, so a null parent is
            // accepted and leaves the root detached.
            val root = inflater.inflate(R.layout.fragment_in_call_people, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // Arguments must follow the constructor's order. carrierNetworkTransferButton,
            // addPeopleButton and tvCallLabel are all TextViews, so swapping two of their ids
            // would still compile but bind the wrong views. Each !! throws NullPointerException at
            // inflate time for a missing id.
            return FragmentInCallPeopleBinding(
                root,
                root.findViewById(R.id.input_field_add_to_call)!!,
                root.findViewById(R.id.iv_keypad)!!,
                root.findViewById(R.id.directory_recycler_view)!!,
                root.findViewById(R.id.empty_state)!!,
                root.findViewById(R.id.dialer)!!,
                root.findViewById(R.id.loader)!!,
                root.findViewById(R.id.separator_carrier_transfer_bottom)!!,
                root.findViewById(R.id.carrier_network_transfer_button)!!,
                root.findViewById(R.id.add_people_button)!!,
                root.findViewById(R.id.button_call)!!,
                root.findViewById(R.id.tv_call_label)!!,
            )
        }
    }
}
