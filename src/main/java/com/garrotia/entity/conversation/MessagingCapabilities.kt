/*
 * Serializable SMS and MMS capability flags, both false unless set.
 */
package com.garrotia.entity.conversation

import java.io.Serializable

data class MessagingCapabilities(
    val isSmsCapable: Boolean = false,
    val isMmsCapable: Boolean = false
) : Serializable
