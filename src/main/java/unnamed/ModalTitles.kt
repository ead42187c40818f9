package unnamed

/** Header titles of the modals. */
object ModalTitles {
    val editContact: Int = R.string.edit_contact_title
}
