/*
 * Declares validation of tag lists and generic attribute maps, with optional key prefix, group
 * name and reserved keys.
 */
package unnamed

interface AttributesValidator {
    fun validateTags(tags: List<String>): List<String>
    fun <T> validateAttributes(
        attributes: Map<String, T>,
        keyPrefix: String? = null,
        attributesGroupName: String? = null,
        reservedKeys: Set<String> = emptySet()
    ): Map<String, T>
}
