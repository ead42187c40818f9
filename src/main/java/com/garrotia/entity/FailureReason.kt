/*
 * Categories of failure that an ApiError can report through its type.
 */
package com.garrotia.entity

enum class FailureReason {
    NETWORK, RETRY_EXHAUSTED, CACHE, UNGRANTED_PERMISSION, FORMAT, MISC, UNAUTHORIZED
}
