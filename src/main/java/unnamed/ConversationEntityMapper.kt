/*
 * Converts between CachedTeam and Team in both directions by copying the same four fields, but the
 * two constructors take them in different positional orders, so each call must follow its own
 * constructor's order.
 */
package unnamed

class ConversationEntityMapper : CacheMapper<CachedTeam, Team> {
    override fun mapCacheToEntity(cache: CachedTeam): Team {
        return Team(
            cache.teamId,
            cache.userIds,
            cache.agentCounter,
            cache.name
        )
    }

    override fun mapEntityToCache(entity: Team): CachedTeam {
        return CachedTeam(
            entity.teamId,
            entity.name,
            entity.userIds,
            entity.agentCounter
        )
    }
}
