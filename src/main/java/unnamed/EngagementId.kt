package unnamed

/** The id of an engagement of a conversation's timeline, as the server gives it. */
typealias EngagementId = String
