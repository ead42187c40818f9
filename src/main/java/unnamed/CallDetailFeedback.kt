package unnamed

/** A message the call detail screen shows as an alert after a participant action. */
sealed interface CallDetailFeedback

/** Feedback shown with the error style. */
sealed interface ErrorFeedback : CallDetailFeedback

/** The call back was accepted. */
object CallbackAccepted : CallDetailFeedback

/** The call back was placed. */
object CallbackDone : CallDetailFeedback

/** The call was placed. */
object CallDone : CallDetailFeedback

/** Placing the call failed. */
object CallFailure : ErrorFeedback

/** Opening the conversation (SMS) failed. */
object SmsFailure : ErrorFeedback

/** Opening the participant's phone contact failed. */
object ContactFailure : ErrorFeedback
