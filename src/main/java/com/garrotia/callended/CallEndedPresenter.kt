package com.garrotia.callended

import com.garrotia.navigation.IRouter
import unnamed.BasePresenter
import unnamed.Call3
import unnamed.CallEndedPresenterContract
import unnamed.CallEndedViewContract
import unnamed.CallEndedViewStateMapper
import unnamed.CurrentUser

/**
 * Forwards UI events to the view. After setView(null), events are dropped.
 */
internal class CallEndedPresenter(
    private val viewStateMapper: CallEndedViewStateMapper,
    private val router: IRouter,
) : CallEndedPresenterContract, BasePresenter {

    private var view: CallEndedViewContract? = null

    val currentView: CallEndedViewContract?
        get() = view

    override fun setView(viewContract: CallEndedViewContract?) {
        view = viewContract
    }

    override fun onBackClick() {
        view?.onBackClick()
    }

    override fun onCallbackClick() {
        view?.onCallbackClick()
    }

    override fun onCallNotesClick() {
        view?.onCallNotesClick()
    }

    override fun onShareClick() {
        view?.onShareClick()
    }

    override fun setDisplayed(shouldDisplay: Boolean) {
        // Only Visible or Gone come from here; Success and Failure never do.
        view?.renderDisplayState(if (shouldDisplay) DisplayState.Visible else DisplayState.Gone)
    }

    override fun onNoteClicked(noteId: String) {
        view?.showNote(noteId)
    }

    override fun onDoneClick() {
        view?.onDoneClick()
    }

    override fun onRatingChanged(rating: Int) {
        // The raw rating is mapped before the view receives it.
        view?.setRating(viewStateMapper.toRating(rating))
    }

    override fun onCloseClick() {
        view?.onCloseClick()
    }

    override fun onAutoCloseChanged(autoClose: Boolean) {
        view?.onAutoCloseChanged(autoClose)
    }

    override fun onActivatedChanged(activated: Boolean) {
        view?.onActivatedChanged(activated)
    }

    override fun notifyCallNoteDeleted(call: Call3) {
        // Goes through the router, not the view, so it still runs when no view is attached.
        router.callViewDelegateByType { onCallStart(call) }
    }

    override fun onRetryClick() {
        view?.onRetryClick()
    }

    override fun onCallItemClicked(
        callItem: Call3,
        user: CurrentUser,
        participantSmsCapabilities: List<Boolean>,
    ) {
        view?.showCallEnded(
            call = callItem,
            currentUser = user,
            participants = viewStateMapper.buildParticipants(callItem, user.userId, participantSmsCapabilities),
            callOwner = viewStateMapper.mapCallOwner(callItem, user.userId),
            status = viewStateMapper.mapCallStatus(callItem)
        )
    }

    override fun onRefresh() {
        view?.onRefresh()
    }
}
