/*
 * Three color categories a speaker can take: agent, external or none.
 */
package com.garrotia.calldetail.ui.viewstate

enum class SpeakerColorType {
    AGENT,
    EXTERNAL,
    NONE
}
