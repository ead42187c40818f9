/*
 * Lists three constants identifying kinds of educational content, with no data.
 */
package com.garrotia.entity.educational

enum class EducationalContent {
    INCALL,
    MESSAGING_TAB,
    TRANSFER_TO_CARRIER,
}
