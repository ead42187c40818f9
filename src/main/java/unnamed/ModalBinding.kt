/*
 * Holds the views of the modal header layout, each found once by id, so callers reach them as
 * fields. inflate creates the layout and hands it to bind, which casts the root and looks up each
 * child. ModalSheetLayoutBinding reuses bind for its included header.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/modal_header.xml: the header row of a bottom sheet modal. */
class ModalBinding private constructor(
    private val rootView: ConstraintLayout,
    val closeModalButton: ImageView,
    val endGuideline: Guideline,
    val modalRightAction: TextView,
    val modalTitle: TextView,
    val rightActionLoader: ProgressBar,
    val startGuideline: Guideline,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModalBinding {
            // The view is inflated detached and added by hand only when attachToParent is true;
            // with a null parent it stays detached.
            val root = inflater.inflate(R.layout.modal_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each lookup is forced non-null, so a missing id, or a root that is not a
         * ConstraintLayout, throws here.
         */
        @JvmStatic
        fun bind(rootView: View) = ModalBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.close_modal_button)!!,
            rootView.findViewById(R.id.end_guideline)!!,
            rootView.findViewById(R.id.modal_right_action)!!,
            rootView.findViewById(R.id.modal_title)!!,
            rootView.findViewById(R.id.right_action_loader)!!,
            rootView.findViewById(R.id.start_guideline)!!,
        )
    }
}
