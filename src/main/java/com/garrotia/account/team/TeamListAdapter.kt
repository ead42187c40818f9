/*
 * RecyclerView adapter that shows each team member as a row with initials derived from the name,
 * the name itself and the description.
 */
package com.garrotia.account.team

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.core.extensions.initials
import unnamed.ItemCallbacks
import unnamed.ItemTeamBinding
import unnamed.TeamListModels
import unnamed.description

/**
 * The lambda given to ItemCallbacks.create treats two members as equal when their concatenated
 * name and description match.
 */
class TeamListAdapter :
  ListAdapter<TeamListModels.Member, TeamListAdapter.TeamViewHolder>(
    ItemCallbacks.create { old, new -> old.name + old.description == new.name + new.description }
  ) {

  class TeamViewHolder(val binding: ItemTeamBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
    /**
     * The parent supplies layout params, but attachToParent stays false because RecyclerView
     * attaches holder views itself.
     */
    return TeamViewHolder(
      ItemTeamBinding.inflate(
        /* inflater = */ LayoutInflater.from(parent.context),
        /* parent = */ parent,
        /* attachToParent = */ false
      )
    )
  }

  override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
    bindItem(holder, getItem(position))
  }

  // Public, so a holder can be bound directly as well as through onBindViewHolder.
  fun bindItem(holder: TeamViewHolder, item: TeamListModels.Member) = with(holder) {
    binding.itemTeam.run {
      setInitials(item.name.initials())
      setName(item.name)
      setDescription(item.description)
    }
  }
}
