package com.garrotia.service.api.model.featureflag

import unnamed.Mp2

/**
 * Every list is nullable, so readers must handle null as well as empty.
 */
data class RemoteFirebaseFeatureFlag(

    @Mp2("company_id")
    val companyIds: List<Int>?,

    @Mp2("user_id")
    val userIds: List<Int>?,

    @Mp2("manufacturer")
    val manufacturers: List<String>?,

    @Mp2("device_model_regexp")
    val modelRegexps: List<String>?

)
