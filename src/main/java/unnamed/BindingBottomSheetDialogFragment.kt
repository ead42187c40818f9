package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet dialog fragment whose view is inflated through its view binding's inflate function.
 */
open class BindingBottomSheetDialogFragment<Binding : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : BottomSheetDialogFragment() {

    /** Non-null only between onCreateView and onDestroyView. */
    private var _binding: Binding? = null

    /** @throws NullPointerException outside the view's lifetime */
    val binding: Binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
