package unnamed

internal interface TeammateMapper {
    /**
     * Converts one remote TeammateDto into a Teammate; visible only within this module.
     */
    fun toTeammate(remote: TeammateDto): Teammate
}
