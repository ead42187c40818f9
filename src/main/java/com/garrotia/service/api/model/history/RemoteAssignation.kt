/*
 * Records who a call was assigned to and who assigned it.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName


data class RemoteAssignation(
    @field:SerializedName("to") var assignedTo: Int,
    @field:SerializedName("by") var assignedBy: Int,
)
