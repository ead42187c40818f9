/*
 * A failed deletion, shared by the time-slot editor and voicemail events.
 */
package unnamed

data object DeleteFailed : EditTimeSlotEffect, VoicemailEvent
