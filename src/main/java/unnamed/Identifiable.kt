/*
 * Adds a required String id to the Resource contract.
 */
package unnamed

interface Identifiable : Resource {
    val id: String
}
