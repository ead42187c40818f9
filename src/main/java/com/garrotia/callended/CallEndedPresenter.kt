/*
 * A presenter that forwards each contract call to the attached view, building view states through
 * the mapper where input needs converting. Every view call is a safe call, so calls made while no
 * view is attached are dropped. onNoteDeleted goes through the router instead of the view.
 */
package com.garrotia.callended

import com.garrotia.navigation.IRouter
import unnamed.BasePresenter
import unnamed.Call3
import unnamed.CallEndedPresenterContract
import unnamed.CallEndedViewContract
import unnamed.DelegatingCallItemMapper
import unnamed.CallStartListener
import unnamed.CurrentUser

internal class CallEndedPresenter(
    private val viewStateMapper: DelegatingCallItemMapper,
    private val router: IRouter,
) : CallEndedPresenterContract, BasePresenter<CallEndedViewContract> {

    // Its setter is setView, which attach and detach go through.
    override var view: CallEndedViewContract? = null

    /**
     * Read-only access to the same value as view.
     */
    val currentView: CallEndedViewContract?
        get() = view

    override fun hideCallEnded() {
        view?.onDismissed()
    }

    override fun showTransferred() {
        view?.onParticipantsRequested()
    }

    override fun showWarnings() {
        view?.onCallQualityVisible()
    }

    override fun ratingSubmitted() {
        view?.onSubmissionStarted()
    }

    override fun showRatingAllowed(shouldDisplay: Boolean) {
        // True maps to Visible and false to Gone; Success and Failure are never sent from here.
        view?.onDisplayStateChanged(if (shouldDisplay) DisplayState.Visible else DisplayState.Gone)
    }

    override fun removeNote(noteId: String) {
        view?.onNoteDeleted(noteId)
    }

    override fun showRatingConfirmation() {
        view?.onDisplaySuccess()
    }

    override fun showRatingReasons(rating: Int) {
        // The mapper turns the numeric rating into the feedback state the view shows.
        view?.onRatingChanged(viewStateMapper.createRatingFeedback(rating))
    }

    override fun showRatingError() {
        view?.onDisplayFailure()
    }

    override fun close(autoClose: Boolean) {
        view?.closeCallEnded(autoClose)
    }

    override fun showMandatoryTagging(activated: Boolean) {
        view?.onTagSelectionActive(activated)
    }

    override fun onNoteDeleted(call: Call3) {
        // Leaves the view alone: passes a block calling onCallStart(call) to the router for the
        // CallStartListener type.
        router.callViewDelegateByType<CallStartListener> { onCallStart(call) }
    }

    override fun showNoteError() {
        view?.onFeedbackRequested()
    }

    override fun updateCallContacts(
        callItem: Call3,
        user: CurrentUser,
        participantSmsCapabilities: List<Boolean?>,
    ) {
        // Builds three view states from the same call. The participants and call card states also
        // take user.userId, and participants are built with isFromCallDetail = false.
        view?.onCallUpdated(
            callItem = callItem,
            currentUser = user,
            participantsViewState = viewStateMapper.getParticipantsHolder(callItem, user.userId, participantSmsCapabilities, isFromCallDetail = false),
            callCardItemViewState = viewStateMapper.getCallCardViewState(callItem, user.userId),
            lineViewState = viewStateMapper.getLineViewState(callItem)
        )
    }

    override fun closeFailed() {
        view?.onMessageRequested()
    }
}
