package unnamed

/** Defaults of the dropdowns: the row layout of a plain dropdown (a single text view). */
object DropdownDefaults {
    val defaultLayoutRes: Int = R.layout.dropdown_item
}
