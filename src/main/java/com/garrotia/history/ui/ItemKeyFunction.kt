/*
 * Turns a list index into a lazy list key by passing the index and its item to keySelector.
 */
package com.garrotia.history.ui

import unnamed.CallItemViewState

internal class ItemKeyFunction(
    private val keySelector: Function2<Int, CallItemViewState, Any>,
    private val items: List<CallItemViewState>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = keySelector(index, items[index])
}
