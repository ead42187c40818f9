/*
 * Holds a view binding only while the fragment's view exists: the inflate function creates it in
 * onCreateView, and onDestroyView clears it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

open class BindingFragment<Binding : ViewBinding>(
    val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> Binding
) : Fragment() {
    private var binding: Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        this.binding = inflateBinding(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, whereas withBinding
     * just skips its block then.
     */
    fun getBinding(): Binding = binding!!

    fun withBinding(block: Binding.() -> Unit) {
        val b = binding
        if (b != null) {
            block(b)
        }
    }
}
