/*
 * Filter state holding only the next value, which may be null.
 */
package unnamed

data class ReadyViewState2(
    override val next: String?
) : FilterState
