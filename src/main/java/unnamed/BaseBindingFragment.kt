package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is inflated through its view binding's inflate function; an entry point of the graph
 * (BaseFragment), so that its view models come from the graph's view-model map.
 */
open class BaseBindingFragment<Binding : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : BaseFragment() {

    /** Non-null only between onCreateView and onDestroyView. */
    private var _binding: Binding? = null

    /** @throws NullPointerException outside the view's lifetime */
    val binding: Binding
        get() = _binding!!

    fun requireBinding(): Binding = binding

    /** Runs block only while the view is bound; it does nothing outside the view's lifetime. */
    fun onViewBound(block: () -> Unit) {
        if (_binding != null) block()
    }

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
