/*
 * Pairs a color provider as state with a source provider as content.
 */
package unnamed

internal interface ContentState {
    val state: ColorProvider
    val content: SourceProvider
}
