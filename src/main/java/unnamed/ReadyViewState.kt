/*
 * View state holding an optional next value and a line id, also tagged as content.
 */
package unnamed

data class ReadyViewState(val next: String?, val lineId: Int) : ViewState, ContentMarker
