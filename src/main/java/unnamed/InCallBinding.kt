package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.modal.PersistentBottomSheetModal

/**
 * View binding of layout/activity_in_call.xml: the call screens' container and, over it, the
 * persistent bottom modal (insight, conference) with its own fragment container.
 */
internal class InCallBinding private constructor(
    private val rootView: CoordinatorLayout,
    val fragmentContainer: FrameLayout,
    val persistentBottomModal: PersistentBottomSheetModal,
    val persistentModal: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InCallBinding {
            val root = inflater.inflate(R.layout.activity_in_call, null, false) as CoordinatorLayout
            return InCallBinding(
                root,
                root.findViewById(R.id.fragment_container)!!,
                root.findViewById(R.id.persistent_bottom_modal)!!,
                root.findViewById(R.id.persistent_modal)!!,
            )
        }
    }
}
