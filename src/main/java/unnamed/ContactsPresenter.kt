/*
 * Keeps the view in a nullable field and maps each submitted phone input through the injected
 * mapper before showing the list; with no view set, a submission shows nothing.
 */
package unnamed

class ContactsPresenter(private val contactPhoneMapper: PhoneNumberMapping) : ContactPhonesPresenter {

    private var view: ContactPhonesView? = null

    override fun getView(): ContactPhonesView? = view

    override fun attachView(view: ContactPhonesView) {
        super.attachView(view)
    }

    override fun setView(view: ContactPhonesView?) {
        this.view = view
    }

    override fun detachView() {
        super.detachView()
    }

    override suspend fun submitContacts(items: List<PhoneNumberInput2>) {
        view?.showContactPhones(items.map { contactPhoneMapper.map(it) })
    }
}
