package unnamed

/**
 * Maps a stored team row to the Team model and back, field for field.
 */
class TeamDataSourceFactory : EntityMapper<CacheTeam, Team> {

    override fun toModel(entity: CacheTeam) = Team(
        id = entity.id,
        userIds = entity.userIds,
        agentCounter = entity.agentCounter,
        name = entity.name,
    )

    override fun toEntity(model: Team) = CacheTeam(
        id = model.id,
        name = model.name,
        userIds = model.userIds,
        agentCounter = model.agentCounter,
    )
}
