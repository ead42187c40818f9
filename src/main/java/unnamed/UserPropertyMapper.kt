/*
 * Converts a UserProperty into a value of type T.
 */
package unnamed

interface UserPropertyMapper<T> {
    fun map(userProperty: UserProperty): T
}
