/*
 * Binds one team row into the shared person layout: the team name, a fixed team avatar, and a
 * description formatted with the number of available teammates. The description is hidden when
 * that number is zero or below. A click hands the team itself, not the view state, to the callback
 * through a debounced listener tied to the lifecycle scope.
 */
package com.garrotia.people.search.result

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.extensions.debounceOnClick
import unnamed.DrawableIds
import unnamed.ItemPersonBinding
import unnamed.TeamOfTeammates
import unnamed.TeamPeopleItemViewState

class TeamOfTeammatesItemViewHolder(
    private val binding: ItemPersonBinding,
    private val lifecycleScope: LifecycleCoroutineScope?
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(item: TeamPeopleItemViewState, onTeammateClick: (TeamOfTeammates) -> Unit) {
        binding.personItem.setPersonName(item.name)
        binding.personItem.setAvatarImage(DrawableIds.teamAvatar)
        if (item.numberOfAvailableTeammates > 0) {
            binding.personItem.setPersonDescription(
                binding.personItem.context.getString(item.description, item.numberOfAvailableTeammates)
            )
        } else {
            binding.personItem.hidePersonDescription()
        }

        binding.personItem.debounceOnClick(lifecycleScope) {
            onTeammateClick(item.team)
        }
    }
}
