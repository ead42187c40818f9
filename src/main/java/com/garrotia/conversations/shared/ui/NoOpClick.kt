/*
 * Shared click handler that does nothing when invoked.
 */
package com.garrotia.conversations.shared.ui

internal object NoOpClick : () -> Unit {
    override fun invoke() {}
}
