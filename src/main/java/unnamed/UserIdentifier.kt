/*
 * Declares a suspending call that identifies a user by id with a map of traits.
 */
package unnamed

interface UserIdentifier {
    suspend fun identify(userId: String, traits: HashMap<String, Any>)
}
