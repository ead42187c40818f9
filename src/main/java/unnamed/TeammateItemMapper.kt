/*
 * Maps a Teammate to a TeammateItem, where the result may be null.
 */
package unnamed

interface TeammateItemMapper {

    fun createTeammateItem(teammate: Teammate): TeammateItem?
}
