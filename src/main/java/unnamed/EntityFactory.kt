/*
 * Builds an entity of a requested class from a map of named values.
 */
package unnamed

interface EntityFactory {
    fun <T : Entity> create(entity: Class<T>, values: Map<String, Any>): T
}
