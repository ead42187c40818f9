package unnamed

/**
 * Hands a contact's numbers, as rows, to the picker attached to it.
 */
class PeoplePhoneNumberPresenter(
    private val mapper: PeoplePhoneNumberMapper,
) : BasePresenter<PeoplePhoneNumberView> {
    override var view: PeoplePhoneNumberView? = null

    fun presentPhoneNumbers(phoneNumbers: List<PhoneNumberInput>) {
        view?.onPhoneNumbersLoaded(mapper.map(phoneNumbers))
    }
}
