package unnamed

/** Dialog themes of the modals. */
object ModalThemes {
    val editContact: Int = R.style.EditContactModalTheme
}
