package unnamed

/** A modal whose header title is a string resource (none: no title is set). */
interface ModalTitleProvider {
    val titleRes: Int?
}
