/*
 * Immutable data holder for one CRM source's name, icon, link and id.
 */
package unnamed

data class CrmSourceViewState(
    val name: String,
    val iconUrl: String,
    val link: String,
    val sourceId: String,
) : ViewState, ContactSource, SourceViewState
