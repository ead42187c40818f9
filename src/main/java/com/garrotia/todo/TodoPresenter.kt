package com.garrotia.todo

import com.garrotia.navigation.IRouter
import unnamed.Call
import unnamed.CallHistoryData
import unnamed.CallStatus
import unnamed.ListItem
import unnamed.TodoView
import unnamed.TodoViewStateMapper

class TodoPresenter(private val mapper: TodoViewStateMapper, private val router: IRouter) : TodoPresenter2 {

    /**
     * Nullable, because the view is attached and detached from outside; every view call uses a
     * safe call.
     */
    override var view: TodoView? = null

    override fun showLoading() {
        view?.showLoading()
    }

    override fun showCalls(callItemsGrouped: List<CallStatus>) {
        // Mapping runs even when no view is attached, and the result is then dropped.
        val uiCallItems: List<ListItem> = mapper.mapCalls(callItemsGrouped)
        view?.displayCalls(uiCallItems)
    }

    override fun showNumbers(numbers: List<CallHistoryData>, numberOfLines: Int) {
        view?.displayNumbers(mapper.mapNumbers(numbers, numberOfLines))
    }

    override fun showItem(item: Call) {
        view?.displayItem(mapper.mapItem(item))
    }

    override fun removeCalls(callIds: List<Int>) {
        view?.removeCalls(callIds)
    }

    override fun assignCalls(callIdList: List<Int>) {
        view?.assignCalls(callIdList)
    }

    override fun archiveCalls(callIds: List<Int>) {
        view?.archiveCalls(callIds)
    }

    override fun hideLoading() {
        view?.hideLoading()
    }

    override fun showError() {
        view?.showError()
    }

    override fun refresh() {
        view?.refresh()
    }

    override fun showContent() {
        view?.showContent()
    }

    override fun showNoPermission() {
        view?.showNoPermission()
    }

    override fun displayTodoCount(count: Int) {
        // The count goes through router.dispatch rather than the view, so it does not depend on
        // whether a view is attached here.
        router.dispatch {
            it.showTodoCount(count)
        }
    }

    override fun onRetry() {
        view?.onRetry()
    }

    override fun hideEmptyState() {
        view?.hideEmptyState()
    }

    override fun showCall(callId: Int) {
        view?.showCall(callId)
    }

}
