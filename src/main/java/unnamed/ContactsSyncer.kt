/*
 * Declares one suspending sync call that takes a ContactInfo value.
 */
package unnamed

interface ContactsSyncer {
    suspend fun sync(people: ContactInfo)
}
