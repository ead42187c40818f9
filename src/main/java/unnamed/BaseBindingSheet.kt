package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrotia.design.modal.BottomSheetModal

abstract class BaseBindingSheet(isBottomSheetFullscreen: Boolean, isBottomSheetAdaptiveFullscreen: Boolean, isBottomSheetCancelable: Boolean) : BottomSheetModal(isBottomSheetFullscreen, isBottomSheetAdaptiveFullscreen, isBottomSheetCancelable) {

    private var _binding: ModalSheetLayoutBinding? = null

    /**
     * Throws NullPointerException before onCreateView and after onDestroyView.
     */
    val binding: ModalSheetLayoutBinding
        get() = _binding!!

    fun requireBinding(): ModalSheetLayoutBinding = binding

    /** The layout inflated into the sheet's fragment host, or none. */
    open fun getLayoutResId(): Int? = null

    /** The header the sheet's setters act on; a sheet that inflates a layout of its own gives its header. */
    open val header: ModalBinding
        get() = binding.header

    override val headerBinding: ModalBinding
        get() = header

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is not attached to container here, because the fragment attaches the
        // returned root itself.
        _binding = ModalSheetLayoutBinding.inflate(inflater, container, false)
        getLayoutResId()?.let { inflater.inflate(it, binding.modalFragmentHost, true) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Binding utils
     * Calls [block] when view is inflated with binding
     */
    fun whenBound(block: () -> Unit) {
        // Does nothing while there is no view, so block never runs against a null binding.
        _binding?.let { block() }
    }
}
