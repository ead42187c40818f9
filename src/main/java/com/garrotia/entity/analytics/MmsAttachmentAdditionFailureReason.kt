/*
 * Why adding an MMS attachment failed: too many media items, or too large in size.
 */
package com.garrotia.entity.analytics

enum class MmsAttachmentAdditionFailureReason {
    EXCEED_MEDIA_COUNT_LIMIT,
    EXCEED_MEDIA_SIZE_LIMIT,
}
