package unnamed

/**
 * A greeting needs a name, and one that no other greeting uses; the greeting's own current name
 * (original) stays allowed.
 */
class VoicemailNameValidator : NameValidator {
    override suspend fun validateName(name: String, restricted: List<String>, original: String): UpdateResult {
        val trimmed = name.trim()
        return when {
            trimmed.isEmpty() -> UpdateResult.Invalid(NameError.Required)
            trimmed != original.trim() && restricted.any { it.trim().equals(trimmed, ignoreCase = true) } ->
                UpdateResult.Invalid(NameError.DuplicateName)
            else -> UpdateResult.Valid
        }
    }
}
