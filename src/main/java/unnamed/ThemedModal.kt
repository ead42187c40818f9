package unnamed

/** A modal that brings its own theme: the style resource its sheet is drawn with, or null to keep the host's. */
interface ThemedModal {
    fun themeResId(): Int? = null
}
