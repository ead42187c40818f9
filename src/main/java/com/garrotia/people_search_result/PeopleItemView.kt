/*
 * Vertical container that copies one PeopleItem onto its ItemPeople child: texts, optional icons
 * and two separate tap actions. Each optional part is either set or hidden on every bind, so a
 * reused view does not keep a previous item's detail or icons visible. Every bind looks the child
 * up again by PeopleSearchIds.personItem.
 */
package com.garrotia.people_search_result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.garrotia.design.item.people.ItemPeople

import unnamed.Contact
import com.garrotia.people.ui.PeopleItem
import unnamed.PeopleSearchIds
import unnamed.title

class PeopleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun bind(
        item: PeopleItem,
        onCallClickedListener: (Contact) -> Unit,
        onContactClickedListener: (Contact) -> Unit
    ) {
        findViewById<ItemPeople>(PeopleSearchIds.personItem).setTitle(item.title())
        // The detail text falls back in order: detail(), then fallbackDetail(), otherwise the line
        // is hidden. For example, a null detail with a non-null fallback shows the fallback.
        if (item.detail() != null) {
            findViewById<ItemPeople>(PeopleSearchIds.personItem).setDetail(item.detail())
        } else if (item.fallbackDetail() != null) {
            findViewById<ItemPeople>(PeopleSearchIds.personItem).setDetail(item.fallbackDetail())
        } else {
            findViewById<ItemPeople>(PeopleSearchIds.personItem).hideDetail()
        }
        findViewById<ItemPeople>(PeopleSearchIds.personItem).setSubtitle(item.subtitle(), item.subtitleSecondary())

        // A null leftIcon() hides the left icon instead of leaving an earlier icon in place.
        item.leftIcon()?.let { res ->
            findViewById<ItemPeople>(PeopleSearchIds.personItem).setLeftIcon(res)
                ?: findViewById<ItemPeople>(PeopleSearchIds.personItem).hideLeftIcon()
        } ?: findViewById<ItemPeople>(PeopleSearchIds.personItem).hideLeftIcon()

        item.rightIcon()?.let { res ->
            findViewById<ItemPeople>(PeopleSearchIds.personItem).setRightIcon(res)
            // Tapping the right icon sends the item's contact to onCallClickedListener, separately
            // from the whole-row tap.
            findViewById<ItemPeople>(PeopleSearchIds.personItem).setOnRightIconClickListener { onCallClickedListener(item.contact()) }
        } ?: findViewById<ItemPeople>(PeopleSearchIds.personItem).hideRightIcon()

        // item.contact() is read when the tap happens, not when bind runs.
        findViewById<ItemPeople>(PeopleSearchIds.personItem).setOnClickListener { onContactClickedListener(item.contact()) }
    }
}
