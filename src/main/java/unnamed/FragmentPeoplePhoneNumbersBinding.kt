/*
 * Binds a layout whose root is itself the RecyclerView, so the binding holds that single view and
 * needs no lookup.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/fragment_people_phone_numbers.xml: the list of the person's numbers (its root). */
class FragmentPeoplePhoneNumbersBinding private constructor(
    val phoneNumberList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = phoneNumberList

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPeoplePhoneNumbersBinding {
            // The cast takes the place of a lookup and throws ClassCastException if the layout's
            // root is not a RecyclerView.
            val root = inflater.inflate(R.layout.fragment_people_phone_numbers, parent, false) as RecyclerView
            if (attachToParent) parent?.addView(root)
            return FragmentPeoplePhoneNumbersBinding(root)
        }
    }
}
