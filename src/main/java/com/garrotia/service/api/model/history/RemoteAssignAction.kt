/*
 * Request body that nests an assignment under the JSON key calls.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName


internal data class RemoteAssignAction(
    @field:SerializedName("calls") var assignActionBody: RemoteAssignActionBody
)
