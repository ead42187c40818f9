/*
 * Takes data from the account flow and turns it into calls on an optional AccountView. It uses
 * AccountViewStateMapper to build the view models. Every view call is a safe call, so updates are
 * dropped while no view is attached. Avatar changes and user-name changes are also sent through
 * the router's view delegates. That path does not read the view field at all.
 */
package com.garrotia.account

import com.garrotia.navigation.IRouter
import unnamed.AccountView
import unnamed.AccountViewStateMapper
import unnamed.CallHistoryData
import unnamed.NumberInfo
import unnamed.User
import unnamed.UserNames

internal class AccountPresenter(
    private val viewStateMapper: AccountViewStateMapper,
    private val router: IRouter,
) : MvpPresenter {

    /**
     * This stays null until a view is attached, and each view?. call below does nothing while it
     * is null.
     */
    override var view: AccountView? = null

    override fun showProgress() {
        view?.showProgress()
    }

    override fun hideLoading() {
        view?.hideLoading()
    }

    override fun showRetry() {
        view?.showRetry()
    }

    override fun showEmptyState() {
        view?.showEmptyState()
    }

    override fun showError() {
        view?.showError()
    }

    override fun showContent() {
        view?.showContent()
    }

    override suspend fun displayAccountDetails() {
        // The old details are cleared first, so the view starts empty before the newly mapped
        // details are shown.
        view?.clearDetails()
        view?.showDetails(viewStateMapper.mapAccountDetails())
    }

    override suspend fun displayUserPlaceholder() {
        view?.showDetails(viewStateMapper.mapPlaceholder())
    }

    override fun displayUserInfo(
        user: User,
        isGoogleUser: Boolean,
        isSamlUser: Boolean,
    ) {
        view?.showUserInfo(
            viewStateMapper.mapUserInfo(
                user = user,
                isGoogleUser = isGoogleUser,
                isSamlUser = isSamlUser,
            )
        )
    }

    override fun displayNumberList(list: List<NumberInfo>) {
        // An empty list skips the mapper and shows the empty state. For example, zero numbers
        // leads to showEmptyNumbers, while three numbers are mapped and shown.
        if (list.isEmpty()) {
            view?.showEmptyNumbers()
        } else {
            view?.showNumbers(viewStateMapper.mapNumbers(list))
        }
    }

    override fun displayNewAvatar(imageUri: String, initials: String) {
        // The avatar goes only through the router's delegate, so this call never depends on view
        // being set.
        router.callViewDelegate { it.showAvatar(imageUri = imageUri, initialsTxt = initials) }
    }

    override fun displayPlaceholderAsAvatar(initials: String) {
        // The view's avatar is cleared first, then the delegate receives a null image URI together
        // with the initials.
        view?.clearAvatar()
        router.callViewDelegate { it.showAvatar(imageUri = null, initialsTxt = initials) }
    }

    override fun displayNumbersForExtension(numbers: List<CallHistoryData>, extension: String) {
        val model = viewStateMapper.mapExtensionNumbers(numbers, extension)
        // A null model from the mapper selects showNoExtensionNumbers, and any other model is
        // shown as is.
        if (model != null) view?.showExtensionNumbers(model) else view?.showNoExtensionNumbers()
    }

    override fun showSuccess() {
        view?.showSuccess()
    }

    override suspend fun onAvatarDeleted() {
        view?.showAvatarDeleted()
    }

    override suspend fun onIdentityUpdated(user: User) {
        view?.showUser(user = viewStateMapper.mapUser(user))
        // After the view shows the mapped user, the first and last names from UserNames are also
        // pushed through the router's delegate for that view type.
        router.callViewDelegateByType {
            showUserNames(
                firstName = UserNames.firstName(user),
                lastName = UserNames.lastName(user),
            )
        }
    }

    override suspend fun onSignOutCompleted() {
        view?.showSignOutCompleted()
    }
}
