/*
 * A successful deletion, shared by the time-slot editor and voicemail events.
 */
package unnamed

data object DeleteSucceeded : EditTimeSlotEffect, VoicemailEvent
