/*
 * An exception that also carries ApiError fields: throwable, message, optional reason.
 */
package com.garrotia.entity

import unnamed.ApiError

class FlowFailure(
    override val error: Throwable,
    override val message: String,
    override val type: FailureReason? = null,
) : Exception(), ApiError
