/*
 * Shows a list of countries as country cards in a RecyclerView, each with its flag, name, dial
 * code and selected state. A tap on a card passes that country to the caller. Countries that are
 * not the default can also get a menu, and its set-default item passes the country to a second
 * callback. List updates are diffed by ISO code.
 */
package com.garrotia.dialer.prefix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.dialer.R
import com.garrotia.design.cards.country.CountryCard
import unnamed.Country
import unnamed.CountryMenuMapper
import unnamed.DiffCallbacks

/**
 * Two entries with the same isoCode count as the same item, so a new list that changes only a
 * country's fields updates its existing row instead of replacing it.
 */
class SelectCountryAdapter(
    private val mapper: CountryMenuMapper,
    private val shouldDisplayMenu: Boolean,
    private val callback: (Country) -> Any,
    private val setAsDefaultCallback: (Country) -> Unit,
) : ListAdapter<Country, SelectCountryAdapter.ViewHolder>(
    DiffCallbacks.itemsTheSame(areItemsTheSame = { old, new ->
        old.isoCode == new.isoCode
    })
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_country, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(country: Country) {
            // The inflated layout's root must be a CountryCard, or this cast fails at bind time.
            with(itemView as CountryCard) {
                setCountryFlag(country.flag)
                setCountryName(country.name)
                // A dialCode of "44" is shown as "+44".
                setCountryCode(String.format("+%s", country.dialCode))
                setSelected(country.isSelected)

                // Rows are recycled, so the else branch must clear any menu left from an earlier
                // binding of a non-default country.
                if (country.isDefault.not() && shouldDisplayMenu) {
                    showCountryMenu(mapper.countryMenu.menuItems) { item ->

                        if (item.key == MENU_ACTION_SET_DEFAULT_COUNTRY) {
                            // The card shows loading before the callback runs.
                            setLoading(true)
                            setAsDefaultCallback(country)
                        }
                    }
                } else {
                    hideCheckMenu()
                }

                // The listener is set again on each bind, so a recycled card always reports the
                // country it now shows.
                setOnClickListener {
                    callback(country)
                }
            }
        }
    }

    companion object {
        /**
         * Menu items with any other key are ignored.
         */
        private const val MENU_ACTION_SET_DEFAULT_COUNTRY = 1
    }
}
