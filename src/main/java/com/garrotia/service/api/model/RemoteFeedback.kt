package com.garrotia.service.api.model

import com.google.gson.annotations.SerializedName


/**
 * Feedback payload. Each property is written under the snake_case key in its SerializedName, and the
 * feedback text goes out under "message".
 */
data class RemoteFeedback(
    @field:SerializedName("company_id")
    val companyId: Int,
    @field:SerializedName("user_id")
    val userId: Int,
    @field:SerializedName("message")
    val feedback: String,
    @field:SerializedName("os_version")
    val osVersion: Int,
    @field:SerializedName("app_version")
    val appVersion: String,
    @field:SerializedName("device")
    val device: String
)
