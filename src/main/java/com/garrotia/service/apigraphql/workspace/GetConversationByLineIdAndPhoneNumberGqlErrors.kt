package com.garrotia.service.apigraphql.workspace

import com.apollographql.apollo.api.Error

/**
 * Lookup by line and phone number maps errors to the message.
 */
internal val GetConversationByLineIdAndPhoneNumberGqlErrors = { err: Error -> err.message }
