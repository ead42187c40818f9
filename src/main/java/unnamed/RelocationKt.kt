package unnamed

import androidx.compose.foundation.relocation.a
import androidx.compose.ui.c

/**
 * Each call goes through a.a(); no instance is cached here.
 */
public fun defaultBringIntoViewSpec(): RelocationRequester = a.a()

/**
 * Delegates to the relocation modifier factory with the given [spec].
 */
public fun c.bringIntoViewWithSpec(spec: RelocationRequester): c {
    // The receiver and spec are passed straight to a.b.
    return a.b(this, spec)
}
