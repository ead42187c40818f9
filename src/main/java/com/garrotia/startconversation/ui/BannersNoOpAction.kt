/*
 * A single shared, stateless callback whose invocation has no effect.
 */
package com.garrotia.startconversation.ui

internal object BannersNoOpAction : () -> Unit {
    override fun invoke() {}
}
