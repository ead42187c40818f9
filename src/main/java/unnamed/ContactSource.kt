package unnamed

/** Where a contact is edited from: a CRM integration ([CrmSourceViewState]) or the app's own contacts ([NoSource]). */
sealed interface ContactSource

/** No CRM source: the contact is edited in the app. */
data object NoSource : ContactSource
