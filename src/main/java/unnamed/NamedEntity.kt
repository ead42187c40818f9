/*
 * Gives an entity a string identifier and an optional name.
 */
package unnamed

interface NamedEntity {
    val identifier: String
    val name: String?
}
