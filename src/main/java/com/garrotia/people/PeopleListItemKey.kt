/*
 * Gives each people-list entry a key that comes from its view state.
 */
package com.garrotia.people

import com.garrotia.people.common.HeaderPeopleItemViewState
import unnamed.PersonItemViewState
import unnamed.TeamPeopleItemViewState
import unnamed.ViewBase

// Stable key of each entry of the people list.
object PeopleListItemKey {
    /**
     * The key ignores index. Headers use their label, and people use their contact ID. Any other
     * type is cast to a team state and throws if it is not one.
     */
    operator fun invoke(index: Int, viewState: ViewBase): Any = when (viewState) {
        is HeaderPeopleItemViewState -> viewState.label
        is PersonItemViewState -> viewState.contactInfo.id
        else -> (viewState as TeamPeopleItemViewState).id
    }
}
