package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Implementation of a bottom sheet dialog fragment that inflates its layout using ViewBinding.
 *
 * @param Binding the [ViewBinding] type
 * @property inflateBinding binding inflater
 */
open class BindingBottomSheetFragment<Binding : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> Binding,
) : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: Binding? = null

    /**
     * Binding reference.
     *
     * @throws NullPointerException if the view is not created
     * */
    fun requireBinding(): Binding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned view to its
        // container.
        binding = inflateBinding(inflater, container, false)

        return requireBinding().root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance stays alive.
        binding = null
    }
}
