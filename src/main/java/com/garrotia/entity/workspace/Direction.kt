/*
 * Three direction values: received, sent or unknown.
 */
package com.garrotia.entity.workspace

enum class Direction {
    RECEIVED,
    SENT,
    UNKNOWN
}
