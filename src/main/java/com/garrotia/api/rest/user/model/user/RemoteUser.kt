/*
 * Gson model of a user profile as the API returns it, with company, language, ringtone, assigned
 * numbers and call settings. Nullable fields cover keys the payload may omit or send as null. The
 * last two parameters have defaults that apply when the object is built in Kotlin.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName
import java.util.Date
import unnamed.RemoteLine

/**
 * Some property names differ from their JSON keys: numbers maps to lines, custom_twilio_edge to
 * roaming, and is_able_to_send_whatsapp to isAbleToSendWhatsApp.
 */
data class RemoteUser(
    @SerializedName("id") val id: Int,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("default_prefix") val defaultPrefix: String?,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("picture_url") val pictureUrl: String?,
    @SerializedName("company_name") val companyName: String,
    @SerializedName("state") val state: String,
    @SerializedName("default_out_number_id") val defaultOutNumberId: Int?,
    @SerializedName("current_ringtone") val currentRingtone: String,
    @SerializedName("language") val language: String,
    @SerializedName("numbers") val lines: List<RemoteLine>,
    @SerializedName("custom_twilio_edge") val roaming: String?,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("extension") val extension: String?,
    @SerializedName("wrap_up_time") val wrapUpTime: Int? = 0,
    @SerializedName("is_able_to_send_whatsapp") val isAbleToSendWhatsApp: Boolean = false
)
