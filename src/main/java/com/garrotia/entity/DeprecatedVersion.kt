package com.garrotia.entity

import java.io.Serializable
import java.util.Date

/**
 * Serializable, so every field type, including Date, must stay serializable; osVersion and
 * deprecatedDate may be null.
 */
data class DeprecatedVersion(
    /**
     * The current app version.
     */
    val currentAppVersion: String,

    /**
     * The current Android version.
     */
    val osVersion: String?,

    /**
     * The date of end of support / distribution.
     */
    val deprecatedDate: Date?,

    /**
     * Versions deprecated are not all mandatories.
     */
    val isMandatory: Boolean,

) : Serializable
