/*
 * Binds the modal sheet layout. The header is bound through ModalBinding.bind on the included
 * header view, and the frame that hosts the sheet's fragment is looked up directly.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/modal_sheet_layout.xml: the modal header above the host of the sheet's fragment. */
class ModalSheetLayoutBinding private constructor(
    private val rootView: LinearLayoutCompat,
    val header: ModalBinding,
    val modalFragmentHost: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModalSheetLayoutBinding {
            // The view is inflated detached, then attached only if asked and only when parent is
            // non-null.
            val root = inflater.inflate(R.layout.modal_sheet_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Lookups are forced non-null, and the included header must itself be a ConstraintLayout,
         * because ModalBinding.bind casts it.
         */
        @JvmStatic
        fun bind(rootView: View) = ModalSheetLayoutBinding(
            rootView as LinearLayoutCompat,
            ModalBinding.bind(rootView.findViewById(R.id.header)!!),
            rootView.findViewById(R.id.modal_fragment_host)!!,
        )
    }
}
