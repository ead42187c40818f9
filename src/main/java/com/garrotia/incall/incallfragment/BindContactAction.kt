/*
 * Callback type that receives one ContactViewState and returns nothing, module-internal.
 */
package com.garrotia.incall.incallfragment

import unnamed.ContactViewState

internal typealias BindContactAction = (ContactViewState) -> Unit
