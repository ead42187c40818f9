/*
 * Every id goes through toInt, so a non-numeric id throws NumberFormatException. Any color that
 * fails the hex check becomes DEFAULT_COLOR.
 */
package unnamed

import com.garrotia.api.graphql.GetTeamsQuery
import com.garrotia.api.graphql.TagsQuery

/** Maps GraphQL team and tag results to their app models. */
class CompanyMapper {

    /**
     * A null agent list becomes empty and null entries are dropped. A missing counter becomes 0.
     */
    fun mapTeam(team: GetTeamsQuery.Item) = Team(
        id = team.id.toInt(),
        name = team.name,
        userIds = team.agentsIds.orEmpty().filterNotNull().map { it.toString() },
        agentCounter = team.agentsCounter ?: 0,
    )

    fun mapTag(tag: CallTagFragment) = CallTag(
        id = tag.id.toInt(),
        name = tag.name,
        color = sanitizeColor(tag),
    )

    fun mapColorTag(tag: TagsQuery.Tag) = Tag(
        id = tag.id.toInt(),
        name = tag.name,
        color = tag.color.takeIf { HEX_COLOR_REGEX.matches(it) } ?: DEFAULT_COLOR,
        description = tag.description,
    )

    fun mapTagSummary(tag: CallTagFragment): InternalTag = InternalTag(
        id = tag.id.toInt(),
        name = tag.name,
        color = sanitizeColor(tag),
    )

    private fun sanitizeColor(tag: CallTagFragment) = tag.color.takeIf { HEX_COLOR_REGEX.matches(it) } ?: DEFAULT_COLOR

    private companion object {
        /**
         * Needs a leading # and exactly six hex digits: "#1a2B3c" passes, while "#FFF" falls back
         * to the default.
         */
        val HEX_COLOR_REGEX = "^#[0-9A-Fa-f]{6}$".toRegex()
        const val DEFAULT_COLOR = "#FFFFFF"
    }
}
