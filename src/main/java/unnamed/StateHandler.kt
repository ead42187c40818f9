package unnamed

/**
 * View callback that receives success, error and loading states separately.
 */
interface StateHandler : BaseView {
    fun displaySignInSuccess(state: SignInFormSuccessState)
    fun displaySignInError(state: SignInErrorState)
    fun displayLoading(state: SignInLoadingState)
}
