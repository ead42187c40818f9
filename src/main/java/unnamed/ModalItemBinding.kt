/*
 * Wraps the modal item layout, whose root is itself the PhoneNumberItem, so no child lookups are
 * needed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.item.phonenumber.PhoneNumberItem

/** View binding of layout/modal_item.xml: one phone number row of a modal list (its root). */
class ModalItemBinding private constructor(
    private val rootView: PhoneNumberItem,
) : ViewBinding {
    override fun getRoot(): PhoneNumberItem = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModalItemBinding {
            // The cast throws if the root is not a PhoneNumberItem. The view is attached only when
            // attachToParent is true and parent is non-null.
            val root = inflater.inflate(R.layout.modal_item, parent, false) as PhoneNumberItem
            if (attachToParent) parent?.addView(root)
            return ModalItemBinding(root)
        }
    }
}
