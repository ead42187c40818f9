/*
 * Contract for mapping in-call permission results to a nullable action.
 */
package com.garrotia.domain.usecase.incall

interface InCallPermissionUseCase {
    enum class Action { REQUEST_RATIONALE, ACCEPTED, DENIED }

    fun getAction(): Action?
    fun getActionForRequest(requestCode: Int): Action?
}
