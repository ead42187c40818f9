/*
 * Creates one TypefaceLoader and one AsyncTypefaceCache, shared across the whole module.
 */
package unnamed

import androidx.compose.ui.text.font.AsyncTypefaceCache

internal val typefaceLoader = TypefaceLoader()
internal val asyncTypefaceCache = AsyncTypefaceCache()
