package com.garrotia.startworkspaceconversation.ui

// Default callback that does nothing.
internal object UiNoOpAction3 : () -> Unit {

    /**
     * Being an object, every reference shares one instance and compares equal.
     */
    override fun invoke() = Unit
}
