/*
 * Exposes a composition local holding Coil's AsyncImagePreviewHandler, with createPreviewHandler()
 * as its default.
 */
package unnamed

import coil3.compose.AsyncImagePreviewHandler

private val previewHandlerLazy = LazyFactory2.staticLocalOf { createPreviewHandler() }

fun createPreviewHandler(): AsyncImagePreviewHandler = AsyncImagePreviewHandler.b

fun getPreviewHandler(): ProvidableLocal<AsyncImagePreviewHandler> = previewHandlerLazy
