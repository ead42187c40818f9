/*
 * An IconTextItem that also exposes a theme typed as FailureReason2.
 */
package unnamed

interface ThemeProvider : IconTextItem {
    val theme: FailureReason2
}
