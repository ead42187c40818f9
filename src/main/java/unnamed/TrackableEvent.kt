/*
 * Declares an internal subtype of BaseEvent with no members of its own.
 */
package unnamed

internal interface TrackableEvent : BaseEvent
