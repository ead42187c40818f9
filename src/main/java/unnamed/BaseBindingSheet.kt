package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrotia.design.modal.BottomSheetModal

abstract class BaseBindingSheet(isBottomSheetFullscreen: Boolean, isBottomSheetAdaptiveFullscreen: Boolean, isBottomSheetCancelable: Boolean) : BottomSheetModal(isBottomSheetFullscreen, isBottomSheetAdaptiveFullscreen, isBottomSheetCancelable) {

    private var binding: ModalSheetLayoutBinding? = null

    /**
     * Throws NullPointerException before onCreateView and after onDestroyView.
     */
    val binding2: ModalSheetLayoutBinding
        get() = binding!!

    override val headerBinding: ModalBinding
        get() = binding2.header

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is not attached to container here, because the fragment attaches the
        // returned root itself.
        binding = ModalSheetLayoutBinding.inflate(inflater, container, false)
        return binding2.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy.
        binding = null
    }

    /**
     * Binding utils
     * Calls [block] when view is inflated with binding
     */
    fun whenBound(block: () -> Unit) {
        // Does nothing while there is no view, so block never runs against a null binding.
        binding?.let { block() }
    }
}
