package unnamed

/** A sheet whose content is a layout resource, inflated into the sheet's fragment host. */
interface LayoutResProvider {
    val layoutRes: Int
}
