/*
 * Forwards each presenter call to the attached view and does nothing while no view is attached.
 * Lists of calls are mapped into view items first, and the data-fetching step becomes a cached or
 * remote display call. A deleted note is reported through the router instead of the view, so the
 * view does not need to be set for that call to go out.
 */
package com.garrotia.calldetail

import com.garrotia.domain.repository.CallListingDataSource
import com.garrotia.navigation.IRouter
import unnamed.Call3 as Call
import unnamed.CallDetailView
import unnamed.CallHistoryMapper

class CallDetailPresenter(
    private val mapperCallHistory: CallHistoryMapper,
    private val router: IRouter
) : CallDetailPresenterContract {

    /**
     * Stays null until a view is assigned, and every view call below uses a safe call, so calls
     * made before then, or after the view is reset to null, are dropped.
     */
    override var view: CallDetailView? = null

    override fun showLoadingIndicator() {
        view?.showLoadingIndicator()
    }

    override fun showCallInfo() {
        view?.showCallInfo()
    }

    override fun onDeleteRequested() {
        view?.confirmDelete()
    }

    override fun hideCallActions() {
        view?.hideCallActions()
    }

    override fun showEmptyState() {
        view?.showEmptyState()
    }

    override fun hideEmptyState() {
        view?.hideEmptyState()
    }

    override fun showNoCallInfo() {
        view?.showNoCallInfo()
    }

    override fun showCallHistory() {
        view?.showCallHistory()
    }

    override fun showCallItems(list: List<Call>) {
        // mapNotNull drops each call the mapper returns null for, so three calls with one
        // unmappable reach the view as two items.
        view?.showCalls(list.mapNotNull(mapperCallHistory::map))
    }

    override fun appendCallItems(list: List<Call>) {
        // Uses the same mapping as showCallItems, so unmappable calls are also left out of an
        // appended page.
        view?.appendCalls(list.mapNotNull(mapperCallHistory::map))
    }

    override fun onCallInfoFetchingStep(callInfoFetchingStep: CallListingDataSource.CallInfoFetchingStep) {
        // Exhaustive over the two fetching steps: cached data and remote data each trigger their
        // own view method.
        when (callInfoFetchingStep) {
            CallListingDataSource.CallInfoFetchingStep.CACHED_DATA -> view?.showCachedCalls()
            CallListingDataSource.CallInfoFetchingStep.REMOTE_DATA -> view?.showRemoteCalls()
        }
    }

    override fun showCall(call: Call) {
        view?.showCall(call)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        view?.setProgressVisible(isVisible)
    }

    override fun showRetry() {
        view?.showRetry()
    }

    override fun showError() {
        view?.showError()
    }

    override fun hideRetry() {
        view?.hideRetry()
    }

    override fun showCallOptions(callItem: Call, currentUserId: Int, isSmsCapable: Boolean?) {
        view?.showCallOptions(callItem, currentUserId, isSmsCapable)
    }

    override fun onRefresh() {
        view?.refresh()
    }

    override fun onCallIdSelected(callId: String) {
        view?.onCallIdSelected(callId)
    }

    override fun onNoteSelected(noteId: Int) {
        view?.onNoteSelected(noteId)
    }

    override fun showNoteEditor() {
        view?.showNoteEditor()
    }

    override fun notifyCallNoteDeleted(callId: Int) {
        // Goes through the router rather than the view, so this call is not skipped when no view
        // is attached.
        router.perform {
            it.onNoteDeleted(callId)
        }
    }
}
