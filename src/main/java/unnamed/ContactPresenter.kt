package unnamed

/**
 * Tells the screens on show that the phone book's contacts changed.
 */
interface ContactPresenter {
    suspend fun updateViewsWithLocalContact()
}
