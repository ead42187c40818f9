/*
 * Maps a JSON object of boolean switches onto Kotlin properties, with each @SerializedName giving
 * the snake_case key the server sends and the property holding its value.
 */
package com.garrotia.service.api.model.featureflag

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null Boolean, which compiles to a primitive, so Gson leaves any key missing
 * from the JSON as false.
 */
data class RemoteFeatureFlag(
    @SerializedName("enable_opus_codec_android") val isUsingOpusCodec: Boolean,
    @SerializedName("device_management") val isUsingDeviceManagement: Boolean,
    @SerializedName("bypass_rating_after_call") val byPassRatingAfterCall: Boolean,
    @SerializedName("set_max_average_bitrate_to_14400_bps") val setMaxAverageBitrate: Boolean,
    @SerializedName("enable_sms") val isSmsFeatureEnabled: Boolean,
    @SerializedName("mobile_display_connection_warnings") val isConnectionWarningsEnabled: Boolean,
    @SerializedName("enable_sms_badges") val isSmsBadgesEnabled: Boolean,
    @SerializedName("enable_refer_friend") val isReferFriendEnabled: Boolean,
    @SerializedName("use_new_authentication_service") val isCompanyUsingNewAuthService: Boolean,
    @SerializedName("migrate_users_to_new_authentication_service") val forceMigrateUserToNewAuthService: Boolean
)
