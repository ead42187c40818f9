/*
 * Kind of call transfer, cold or warm, with no other cases.
 */
package com.garrotia.entity

enum class TransferType {
    COLD_TRANSFER,
    WARM_TRANSFER,
}
