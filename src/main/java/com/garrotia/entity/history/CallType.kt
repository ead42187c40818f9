/*
 * Classifies a call as missed, voicemail or called, as plain constants.
 */
package com.garrotia.entity.history

enum class CallType {
    MISSED,
    VOICEMAIL,
    CALLED,
}
