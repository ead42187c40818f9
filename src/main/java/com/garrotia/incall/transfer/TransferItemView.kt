/*
 * Renders one transfer target in a people row: name and avatar, a status dot, status text and
 * details, with a click listener only for available targets. The row's child view is found once by
 * id and kept in a lazily built map, so later binds skip the view search.
 */
package com.garrotia.incall.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrotia.design.item.people.ItemPeople
import unnamed.Availability.AFTER_CALL_WORK
import unnamed.Availability.AVAILABLE
import unnamed.Availability.DO_NOT_DISTURB
import unnamed.Availability.IN_CALL
import unnamed.Availability.OFFLINE
import unnamed.Availability.UNKNOWN
import unnamed.AvatarMapper
import unnamed.DrawableIds
import unnamed.StringIds
import unnamed.TransferItem
import unnamed.ViewIds

class TransferItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun bindItem(callback: (item: TransferItem) -> Unit, item: TransferItem) {
        itemPeople.setPeople(item.name, AvatarMapper.avatarOf(item))

        // Only available items get a click listener. Offline items show gray, every other state
        // shows red, and both have clicks disabled.
        if (item.availability.isAvailable()) {
            itemPeople.setStatusIcon(DrawableIds.ic_green_dot)
            itemPeople.setOnClickListener(ItemClickListener(callback, item))
        }
        else if (item.availability == OFFLINE)   {
            itemPeople.setStatusIcon(DrawableIds.ic_gray_dot)
            itemPeople.disableClick()
        }
        else    {
            itemPeople.setStatusIcon(DrawableIds.ic_red_dot)
            itemPeople.disableClick()
        }

        // There is no else branch, so any new availability value must be added here. UNKNOWN
        // reuses the offline text.
        val status: String = when (item.availability) {
            AVAILABLE -> context.getString(StringIds.globalAvailable)
            DO_NOT_DISTURB -> context.getString(StringIds.globalUnavailable)
            IN_CALL -> context.getString(StringIds.globalInCall)
            AFTER_CALL_WORK -> context.getString(StringIds.globalAfterCallWork)
            OFFLINE -> context.getString(StringIds.globalOffline)
            UNKNOWN -> context.getString(StringIds.globalOffline)
        }

        // A null details value clears whatever details the view already shows.
        itemPeople.setDetails(item.details ?: "")

        itemPeople.setStatus(status)
    }

    /**
     * Throws if the id resolves to no view or to a view of another type.
     */
    private val itemPeople: ItemPeople
        get() = findCachedView(ViewIds.itemPeople) as ItemPeople

    // Caches view lookups by id
    private var viewCache : HashMap<Int, View?>? = null
    private fun findCachedView(id: Int): View? {
        val cache = viewCache ?: run {
            HashMap<Int, View?>().apply { viewCache = this }
        }
        // getOrPut treats a stored null as missing, so an id that was not found is searched for
        // again on every access.
        return cache.getOrPut(id ) { findViewById(id) }
    }

}
