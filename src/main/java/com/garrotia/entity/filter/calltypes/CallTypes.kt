/*
 * Pairs each call-type filter constant with a lowercase string value, such as "voicemail-drop" for
 * VOICEMAIL_DROP.
 */
package com.garrotia.entity.filter.calltypes

enum class CallTypes(val value: String) {
    CONFERENCE("conference"),
    TAKEN_INBOUND("taken"),
    MISSED_INBOUND("missed"),
    MADE_OUTBOUND("made"),
    INBOUND_VOICEMAIL("voicemail"),
    VOICEMAIL_DROP("voicemail-drop"),
}
