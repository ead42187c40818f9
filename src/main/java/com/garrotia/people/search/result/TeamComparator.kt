/*
 * Orders teams ascending by name for the teams section of search results.
 */
package com.garrotia.people.search.result

import unnamed.TeamOfTeammates

class TeamComparator : Comparator<TeamOfTeammates> {

    override fun compare(o1: TeamOfTeammates, o2: TeamOfTeammates): Int = compareValues(o1.name, o2.name)

}
