package unnamed

/** Calling a number through another of the user's lines. */
interface AlternateCallPayload : ContactEditionPayload
