/*
 * Gson model of feature-flag targeting lists; any list is null when its JSON key is missing, and
 * device models are given as regex strings.
 */
package com.garrotia.service.api.model.featureflag

import com.google.gson.annotations.SerializedName


data class RemoteFirebaseFeatureFlag(

    @SerializedName("company_id")
    val companyIds: List<Int>?,

    @SerializedName("user_id")
    val userIds: List<Int>?,

    @SerializedName("manufacturer")
    val manufacturers: List<String>?,

    @SerializedName("device_model_regexp")
    val modelRegexps: List<String>?

)
