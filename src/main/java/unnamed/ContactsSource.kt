/*
 * Suspending source whose fetchContacts returns a list of Team.
 */
package unnamed

public interface ContactsSource {

    public abstract suspend fun fetchContacts(): List<Team>
}
