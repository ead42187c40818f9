package unnamed

/**
 * A payload naming a phone number on one of the user's lines; the screen that offers it handles it
 * itself, so the contextual action handler leaves it alone.
 */
interface PhoneLineValue : ContextualAction.Payload
