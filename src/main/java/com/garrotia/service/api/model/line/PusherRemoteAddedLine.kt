/*
 * Pairs a user_id with a full ApiRemoteLine nested under the "number" key.
 */
package com.garrotia.service.api.model.line

import com.google.gson.annotations.SerializedName as JSON

data class PusherRemoteAddedLine(@field:JSON("user_id") val userId: Int, @field:JSON("number") val number: ApiRemoteLine) : RemoteLine()
