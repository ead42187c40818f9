package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.item.people.ItemPeople

/** View binding of layout/item_person.xml: one person (or team) row. */
class ItemPersonBinding private constructor(
    val personItem: ItemPeople,
) : ViewBinding {
    override fun getRoot(): ItemPeople = personItem

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPersonBinding {
            val root = inflater.inflate(R.layout.item_person, parent, false) as ItemPeople
            if (attachToParent) parent?.addView(root)
            return ItemPersonBinding(root)
        }
    }
}
