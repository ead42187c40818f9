/*
 * Sealed Throwable base for voicemail errors, so a when over its subclasses can be exhaustive.
 */
package com.garrotia.entity.voicemaildrop

sealed class VoicemailException: Throwable()
