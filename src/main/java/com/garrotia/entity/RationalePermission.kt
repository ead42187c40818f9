/*
 * Sealed, Serializable base for rationale permissions, each fixing whether it is mandatory.
 */
package com.garrotia.entity

import java.io.Serializable

sealed class RationalePermission(
    val isMandatory: Boolean
) : Serializable
