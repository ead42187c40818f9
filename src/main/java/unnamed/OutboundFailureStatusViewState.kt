/*
 * Status view state whose theme is just its failure reason, which may be null.
 */
package unnamed

data class OutboundFailureStatusViewState(
    override val text: String,
    override val icon: Int?,
    val failureReason: FailureReason2?,
) : ThemeProvider {

    override fun getTheme(): FailureReason2? = failureReason
}
