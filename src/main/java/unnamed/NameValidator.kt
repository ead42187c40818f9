package unnamed

/**
 * Interface for objects that are responsible for validating names.
 */
interface NameValidator {
    /**
     * Validates the given [name] against the [restricted] list.
     *
     * @param name The name to be validated.
     * @param restricted Restricted names or words the given name is checked against.
     * @param original The original name.
     */
    suspend fun validateName(name: String, restricted: List<String>, original: String): UpdateResult
}
