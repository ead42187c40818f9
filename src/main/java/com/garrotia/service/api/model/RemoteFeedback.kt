package com.garrotia.service.api.model

import unnamed.JsonKey

/**
 * Feedback payload. Each property is written under the snake_case key in its JsonKey, and the
 * feedback text goes out under "message".
 */
data class RemoteFeedback(
    @field:JsonKey("company_id")
    val companyId: Int,
    @field:JsonKey("user_id")
    val userId: Int,
    @field:JsonKey("message")
    val feedback: String,
    @field:JsonKey("os_version")
    val osVersion: Int,
    @field:JsonKey("app_version")
    val appVersion: String,
    @field:JsonKey("device")
    val device: String
)
