/*
 * Binds the call types filter screen: a RecyclerView, a footer view, and back and apply buttons
 * under a LinearLayout root. The screen calls inflate once and keeps the returned fields. Every
 * lookup happens in that call, and each !! turns a missing id into a NullPointerException there.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/fragment_filter_call_types.xml. */
class FragmentFilterCallTypesBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    val recyclerView: androidx.recyclerview.widget.RecyclerView,
    val callTypesFooter: android.view.View,
    val backButton: android.widget.Button,
    val applyButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilterCallTypesBinding {
            // Attaching is deferred so parent only shapes layout params. With attachToParent true
            // and a null parent, the root stays detached.
            val root = inflater.inflate(R.layout.fragment_filter_call_types, parent, false) as android.widget.LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentFilterCallTypesBinding(
                root,
                root.findViewById(R.id.recycler_view)!!,
                root.findViewById(R.id.call_types_footer)!!,
                root.findViewById(R.id.back_button)!!,
                root.findViewById(R.id.apply_button)!!,
            )
        }
    }
}
