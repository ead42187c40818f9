/*
 * Contract for awaiting FAQ loading, opening a FAQ link, and dismissing.
 */
package unnamed

interface FaqLinkHandler {
    suspend fun awaitFaqLoad()
    suspend fun openFaqLink(faqLink: String)
    fun dismiss()
}
