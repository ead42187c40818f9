/*
 * Boolean setting read through a suspending call, so an implementation may wait before it answers.
 */
package unnamed

interface AsyncFlag {
    suspend fun isEnabled(): Boolean
}
