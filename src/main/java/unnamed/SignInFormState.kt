package unnamed

/** A state of the sign-in form that the screen shows. */
abstract class SignInFormState
