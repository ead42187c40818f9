/*
 * Turns user actions on the contact detail screen into calls on use cases and the router, and
 * keeps no state between calls. Most methods hand their arguments unchanged to a single
 * collaborator. onSourceClicked is the one two-step path: it records an analytics event, then
 * opens the link. Failures when opening an external link or an email are passed to dedicated
 * failure use cases through the router's onFailure callback.
 */
package com.garrotia.people.details.contact

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.analytics.Location
import com.garrotia.navigation.IRouter

/**
 * Implements ContactDetailsActions by delegation only, so each behaviour lives in the injected use
 * cases and the router.
 */
class ContactDetailsController(
    private val contactDetailsUseCase: ContactDetailsUseCase,
    private val trackCallInitializedWithPhoneNumberUseCase: TrackCallInitializedWithPhoneNumberUseCase,
    private val deleteContactUseCase: DeleteContactUseCase,
    private val trackExternalLinkOpenedUseCase: TrackExternalLinkOpenedUseCase,
    private val contactConversationUseCase: ContactConversationUseCase,
    private val router: IRouter,
    private val openEmailFailedUseCase: OpenEmailFailedUseCase,
    private val openExternalLinkFailedUseCase: OpenExternalLinkFailedUseCase,
    private val contextualActionUseCase: ContextualActionUseCase
) : ContactDetailsActions {

    /**
     * Initial load and refreshContact below go to two separate methods of the same use case with
     * the same phone-number id.
     */
    override suspend fun loadContact(phoneNumberAsId: String) {
        contactDetailsUseCase.fetchContact(phoneNumberAsId)
    }

    override suspend fun loadContactFromSource(phoneNumber: String, sourceId: String) {
        contactDetailsUseCase.fetchContactFromSource(
            phoneNumberAsId = phoneNumber,
            sourceId = sourceId
        )
    }

    /**
     * Tags every contextual action with CONTACT_DETAIL as its location before the use case runs
     * it.
     */
    override suspend fun onContextualAction(payload: CallHistoryAction) {
        contextualActionUseCase.execute(payload, Location.Location.CONTACT_DETAIL)
    }

    override suspend fun onCallInitialized(phoneNumber: String) {
        trackCallInitializedWithPhoneNumberUseCase.track(phoneNumber = phoneNumber)
    }

    /**
     * The event is tracked before openExternal is called, so it is recorded even when opening then
     * fails. The integration type is always REMOTE_CRM, whatever source was clicked.
     */
    override suspend fun onSourceClicked(url: String, integrationName: String) {
        trackExternalLinkOpenedUseCase.execute(
            integrationType = IntegrationType.REMOTE_CRM,
            integrationName = integrationName,
            location = CallEventKey.CallLocation.CONTACT_DETAIL.toString()
        )
        // The method reference is only invoked by the router when the link cannot be opened.
        router.openExternal(
            action = ExternalLinkAction(url),
            onFailure = openExternalLinkFailedUseCase::execute
        )
    }

    override suspend fun onConversationClicked(phoneNumber: String) {
        contactConversationUseCase.startConversation(phoneNumber)
    }

    /**
     * Unlike onSourceClicked, no tracking happens here. A failure to open the mail action is
     * routed to the email-specific failure use case.
     */
    override suspend fun clickOnEmail(email: String, title: String) {
        router.openExternal(action = OpenEmailAction(email, title), onFailure = openEmailFailedUseCase::execute)
    }

    override suspend fun refreshContact(phoneNumberAsId: String) {
        contactDetailsUseCase.refreshContact(phoneNumberAsId)
    }

    override suspend fun onContactEditClicked(garrotiaId: Int) {
        // The edition screen gets the numeric garrotiaId under "EXTRA_CONTACT_ID". This is the same
        // key the presenter uses for the deletion result.
        router.navigate(
            path = "/contact-edition",
            queryParams = mapOf("EXTRA_CONTACT_ID" to garrotiaId)
        )
    }

    /**
     * The garrotiaId arrives here as a String, while onContactEditClicked takes it as an Int.
     */
    override suspend fun onContactDeleted(garrotiaId: String, phoneNumberAsId: String) {
        deleteContactUseCase.execute(garrotiaId, phoneNumberAsId)
    }
}
