package com.garrotia.callwarningdetails

import unnamed.CallWarningsInteractor
import unnamed.QualityWarningsGateway
import unnamed.WarningListener

class CallWarningDetailsInteractor(
    private val presenter: WarningListener,
    private val qualityWarningsGateway: QualityWarningsGateway
) : CallWarningsInteractor {

    /**
     * Pushes the gateway's warnings to the presenter; nothing is returned to the caller.
     */
    override suspend fun fetchCallWarnings() {
        presenter.onWarnings(qualityWarningsGateway.getQualityWarnings())
    }
}
