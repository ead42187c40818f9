/*
 * Shared callback that does nothing when called, usable wherever a handler is required.
 */
package com.garrotia.conversationdetail.ui

internal object ContextualMenuNoOp : () -> Unit {
    override fun invoke() {}
}
