/*
 * Named participant states whose ordinals follow declaration order, from INITIATED 0 to ENDED 5.
 */
package com.garrotia.entity

enum class ParticipantState {
    INITIATED, CREATING, STARTED, RINGING, ANSWERING, ENDED
}
