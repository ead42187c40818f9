/*
 * Adapts a per-item key function to one that takes a list index.
 */
package com.garrotia.voicemail.drop.listing.ui

class RecordingsItemKey<T>(
    private val key: (T) -> Any,
    internal val items: List<T>,
) : (Int) -> Any {
    /**
     * An index outside items throws, and the key must be non-null.
     */
    override fun invoke(value: Int): Any = key(items[value])
}
