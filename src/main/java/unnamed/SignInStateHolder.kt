package unnamed

/** Holds the sign-in view that is bound while the sign-in screen lives. */
class SignInStateHolder {
    var view: StateHandler? = null
}
