/*
 * Suspending update of stored people from a ContactInfo value.
 */
package unnamed

interface PeopleUpdater {
    
    suspend fun updatePeople(people: ContactInfo)
}
