/*
 * Marks a transfer as internal, external or UNKNOWN, as plain constants.
 */
package com.garrotia.entity.history

enum class TransferType {
    INTERNAL,
    EXTERNAL,
    UNKNOWN
}
