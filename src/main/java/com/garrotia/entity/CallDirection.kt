/*
 * Whether a call is outgoing or incoming, with exactly two values.
 */
package com.garrotia.entity

enum class CallDirection {
    OUTBOUND,
    INBOUND
}
