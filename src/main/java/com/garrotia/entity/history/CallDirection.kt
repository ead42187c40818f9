/*
 * Distinguishes the two directions a call can take, inbound and outbound.
 */
package com.garrotia.entity.history

enum class CallDirection {
    INBOUND,
    OUTBOUND
}
