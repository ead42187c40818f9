package com.garrotia.incall.incallfragment

/**
 * Receives the ContactViewState to render and returns nothing to the caller.
 */
internal typealias BindContactAction = (ContactViewState) -> Unit
