package com.garrotia.messagedetail

import com.garrotia.core.extensions.normalizePhoneNumber

/**
 * Normalization runs again on every call; the result is not cached.
 */
internal class EnrichConversationWithContactLambda(
    private val formattedPhoneNumber: String,
) : (String) -> String {
    // The given value is ignored, the captured number is always used.
    override fun invoke(it: String): String = formattedPhoneNumber.normalizePhoneNumber()
}
