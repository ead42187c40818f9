/*
 * Describes a people-list section header: the string resource for its label and which of four
 * kinds of section it heads.
 */
package com.garrotia.people.common

import androidx.annotation.StringRes
import unnamed.ViewBase

data class HeaderPeopleItemViewState(
    @StringRes val label: Int,
    val type: Type,
) : ViewBase() {
    enum class Type {
        TEAMMATES,
        CONTACTS,
        LOCAL_CONTACTS,
        TEAMS,
    }
}
