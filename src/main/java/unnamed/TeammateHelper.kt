package unnamed

/**
 * Maps a stored teammate row to the Teammate model and back; the emails go through [emailMapper].
 * A teammate id that is not a number gives the numeric id 0, as for teammates from the API.
 */
class TeammateHelper(
    private val emailMapper: CacheMapper<CacheContactEmail, Email>,
) : EntityMapper<CacheTeammate, Teammate> {

    override fun toModel(entity: CacheTeammate) = Teammate(
        id = entity.teammateId.toIntOrNull() ?: 0,
        companyName = entity.companyName,
        firstName = entity.firstName,
        lastName = entity.lastName,
        fullName = entity.fullName,
        picture = entity.picture,
        teammateId = entity.teammateId,
        emails = entity.emails.orEmpty().map(emailMapper::toEntity),
        availability = entity.availability,
        extensionDigit = entity.extensionDigit,
    )

    override fun toEntity(model: Teammate) = CacheTeammate(
        teammateId = model.teammateId,
        companyName = model.companyName.orEmpty(),
        firstName = model.firstName.orEmpty(),
        lastName = model.lastName.orEmpty(),
        fullName = model.fullName.orEmpty(),
        picture = model.picture,
        emails = model.emails.map(emailMapper::toCache),
        extensionDigit = model.extensionDigit,
        availability = model.availability,
    )
}
