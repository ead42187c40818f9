package com.garrotia.service.api.model.contact

import unnamed.uc5

/**
 * Wraps the contact under a single contact key to form the submit body.
 */
data class RemoteSubmitContactBody(@field:uc5("contact") val contact: RemoteSubmitContact)
