/*
 * Fetches the current warnings from the repository and passes them to the listener, suspending
 * until the repository returns.
 */
package com.garrotia.callwarningdetails

import unnamed.CallWarningsInteractor
import unnamed.WarningListener
import unnamed.WarningsRepository

class CallWarningDetailsInteractor(
    private val presenter: WarningListener,
    private val qualityWarningsGateway: WarningsRepository
) : CallWarningsInteractor {

    override suspend fun fetchCallWarnings() {
        presenter.onWarnings(qualityWarningsGateway.getWarnings())
    }
}
