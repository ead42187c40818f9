package com.garrotia.service.apigraphql.workspace

import unnamed.qk0

/**
 * Lookup by line and phone number maps errors through b().
 */
internal val GetConversationByLineIdAndPhoneNumberGqlErrors = { err: qk0 -> err.b() }
