/*
 * Maps each teammate to a view state in input order and marks it selected when its id appears in
 * the selected list; a null name becomes an empty title.
 */
package unnamed

import com.garrotia.core.extensions.getInitials

class TeammateListMapper : TeammateSelector {
  override fun selectTeammates(
    teammates: List<Teammate>,
    selected: List<String>
  ): List<TeammateViewState> {
    return teammates.map { teammate ->
      val teammateName = teammate.name.orEmpty()
      TeammateViewState(
        queryValue = teammate.teammateId,
        title = teammateName,
        subtitle = teammate.company,
        avatar = teammate.getInitials(),
        isSelected = selected.contains(teammate.teammateId)
      )
    }
  }
}
