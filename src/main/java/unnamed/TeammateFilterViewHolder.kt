/*
 * Binds a teammate row in the call filter list, with avatar, name and checkbox. A change to the
 * checkbox updates the teammate's isSelected and reports its id through hasItemChecked. Tapping
 * anywhere on the row toggles the checkbox through the same path.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.garrotia.call.filter.common.ICallFilterViewState
import com.garrotia.design.avatar.Avatar
import com.garrotia.design.extensions.setRippleForeground

class TeammateFilterViewHolder(val binding: TeammateFilterItemBinding) : BaseCallFilterViewHolder(binding.root) {

    override fun bind(item: ICallFilterViewState, hasItemChecked: (String) -> Unit) {
        // Throws ClassCastException if the item is not a TeammatesViewState.
        val teammate = item as TeammatesViewState
        binding.avatar.apply {
            hideAvailabilityIcon()
            setAvatar(teammate.avatar, teammate.initials)
        }

        binding.nameLabel.text = teammate.name
        binding.checkbox.apply {
            // The old listener is cleared first, so setting isChecked for a recycled row does not
            // fire the previous item's callback or report a change the user did not make.
            setOnCheckedChangeListener(null)
            isChecked = teammate.isSelected
            setOnCheckedChangeListener { _, isChecked ->
                teammate.isSelected = isChecked
                hasItemChecked.invoke(teammate.id)
            }
        }

        itemView.setRippleForeground()
        // performClick toggles the checkbox, which runs the listener above, so a row tap and a
        // checkbox tap update state the same way.
        itemView.setOnClickListener {
            binding.checkbox.performClick()
        }
    }

    companion object {
        fun create(parent: ViewGroup): TeammateFilterViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the inflated view to its parent to the caller.
            val binding = TeammateFilterItemBinding.inflate(layoutInflater, parent, false)
            return TeammateFilterViewHolder(binding)
        }
    }
}
