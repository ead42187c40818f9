/*
 * Binds a merge layout. Inflating attaches its children straight into the given parent, so the
 * parent itself becomes the binding's root and the title is looked up inside it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/persistent_modal.xml (a merge layout). */
class PersistentModalBinding private constructor(
    private val rootView: ViewGroup,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersistentModalBinding {
            inflater.inflate(R.layout.persistent_modal, parent)
            // Throws if the parent holds no view with this id.
            return PersistentModalBinding(parent, parent.findViewById(R.id.title)!!)
        }
    }
}
