package unnamed

/**
 * Copies the team fields one for one between the cached row and the model.
 */
class TeamDataSourceFactory : EntityMapper<CacheTeam, Team> {
    override fun toModel(entity: CacheTeam) = Team(entity.id, entity.userIds, entity.agentCounter, entity.name)

    override fun toEntity(model: Team) = CacheTeam(model.id, model.name, model.userIds, model.agentCounter)
}
