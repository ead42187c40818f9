package unnamed

/**
 * The name error a validation result shows, none when the name is valid.
 */
class VoicemailNameFormatter : ResultMapper2 {
    override fun map(result: UpdateResult): NameError? = (result as? UpdateResult.Invalid)?.error
}
