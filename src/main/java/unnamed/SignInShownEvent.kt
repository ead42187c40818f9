package unnamed

/** The sign-in form was shown (SignInFormInteractor.trackSignInViewed). */
object SignInShownEvent : AnonymousTrackingEvent
