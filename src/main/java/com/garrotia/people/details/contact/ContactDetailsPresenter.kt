/*
 * Shows contact data on an optional attached view and drives navigation for the contact screen.
 * View calls go through the nullable view property, so they do nothing while no view is set.
 * Router calls run whether or not a view is attached. The mapper turns a contact into display
 * items, and a deletion ends the screen with a result bundle.
 */
package com.garrotia.people.details.contact

import com.garrotia.navigation.IRouter
import unnamed.BundleProvider
import unnamed.Contact
import unnamed.create

class ContactDetailsPresenter(
    private val mapper: ContactDetailsMapper,
    private val router: IRouter,
    private val bundleProvider: BundleProvider
) : ContactDetailsPresenterContract {

    override var view: ContactDetailsView? = null

    override fun showLoading() {
        view?.showLoading()
    }

    override suspend fun showError() {
        view?.showError()
    }

    override fun attachView(
        view: ContactDetailsView
    ) {
        super.attachView(view)
    }

    override fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * Listeners are always sent to line selection; the passed id does not change the target.
     */
    override suspend fun notifyContactAddedToRecent(phoneNumberAsId: String) {
        router.notifyListeners { goToLineSelection() }
    }

    override suspend fun contactDeleted(phoneNumberAsId: String) {
        // Listeners are notified first. After that, the result bundle is built and the screen
        // finishes.
        router.notifyListeners { goToAddMemberToContact(emptyList(), listOf(phoneNumberAsId)) }
        val bundle = bundleProvider.create().apply {
            // This key carries the phone-number id, not the garrotiaId that contact edition
            // receives under the same key.
            putString("EXTRA_CONTACT_ID", phoneNumberAsId)
        }
        router.finishWithResult(bundle, requestCode = -1)
    }

    override fun detachView() {
        super.detachView()
    }

    override suspend fun displayContact(
        contact: Contact,
        canDeleteContacts: Boolean,
        phoneNumberCapabilities: Map<String, Boolean>
    ) {
        // The view receives both the mapped items and the original contact. The delete permission
        // and the per-number capability map only affect the mapping.
        view?.showContact(
            items = mapper.map(
                contact = contact,
                canDeleteContacts = canDeleteContacts,
                phoneNumberCapabilities = phoneNumberCapabilities
            ),
            contact = contact
        )
    }

    override suspend fun openLineSelection(phoneNumber: String) {
        router.navigate(path = "/line-selection", queryParams = mapOf("EXTRA_PHONE_NUMBER" to phoneNumber))
    }

    /**
     * Arguments are positional here, the path first and then the query map, so the conversation
     * screen gets both the number and the line id.
     */
    override suspend fun openConversation(phoneNumber: String, lineId: String) {
        router.navigate(
            "/conversation", mapOf(
                "EXTRA_PHONE_NUMBER" to phoneNumber,
                "EXTRA_LINE_ID" to lineId
            )
        )
    }
}
