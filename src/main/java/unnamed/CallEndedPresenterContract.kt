/*
 * Every member returns Unit, so the screen learns results only through these calls; view is
 * nullable, so an implementation must cope with no view attached.
 */
package unnamed

/**
 * What CallEndedInteractor tells the call-ended screen, through CallEndedPresenter.
 */
interface CallEndedPresenterContract {
    var view: CallEndedViewContract?
    fun hideCallEnded()
    fun showTransferred()
    fun showWarnings()
    fun ratingSubmitted()
    fun showRatingAllowed(shouldDisplay: Boolean)
    fun removeNote(noteId: String)
    fun showRatingConfirmation()
    fun showRatingReasons(rating: Int)
    fun showRatingError()
    fun close(autoClose: Boolean)
    fun showMandatoryTagging(activated: Boolean)
    fun onNoteDeleted(call: Call3)
    fun showNoteError()
    fun updateCallContacts(callItem: Call3, user: CurrentUser, participantSmsCapabilities: List<Boolean?>)
    fun closeFailed()
}
