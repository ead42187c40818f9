/*
 * Each callback pushes one change to the screen; onCallUpdated delivers the call, user and card
 * states together, and its last three states are nullable, so the screen must render without them.
 */
package unnamed

import com.garrotia.callended.DisplayState

/**
 * What CallEndedPresenter renders to: the call-ended screen (its view model).
 */
interface CallEndedViewContract {
    fun onDismissed()
    fun onDisplayStateChanged(visible: DisplayState)
    fun onTagSelectionActive(active: Boolean)
    fun onCallUpdated(
        callItem: Call3,
        currentUser: User,
        participantsViewState: ParticipantsHolder?,
        callCardItemViewState: CallCardViewState?,
        lineViewState: LineViewState?
    )
    fun onParticipantsRequested()
    fun onCallQualityVisible()
    fun onSubmissionStarted()
    fun onRatingChanged(ratingViewState: RatingViewState)
    fun onDisplaySuccess()
    fun onDisplayFailure()
    fun onFeedbackRequested()
    fun onNoteDeleted(noteId: String)
    fun closeCallEnded(autoClose: Boolean)
    fun onMessageRequested()
}
