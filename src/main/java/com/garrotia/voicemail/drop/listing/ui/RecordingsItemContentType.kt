/*
 * Adapts a per-item content-type function to one that takes a list index.
 */
package com.garrotia.voicemail.drop.listing.ui

class RecordingsItemContentType<T>(
    private val contentType: (T) -> Any?,
    internal val items: List<T>,
) : (Int) -> Any? {
    /**
     * The item is looked up as items[index], so an index outside the list throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
