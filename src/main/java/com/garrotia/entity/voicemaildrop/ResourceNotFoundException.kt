/*
 * A VoicemailException subtype constructed from a code, a message and an optional resource.
 */
package com.garrotia.entity.voicemaildrop

class ResourceNotFoundException(code: String, message: String, resource: String?): VoicemailException()
