package unnamed

/**
 * A contextual action payload that screens hand to their delegates (sendPayload, onPayload).
 */
interface ContactEditionPayload : ContextualAction.Payload
