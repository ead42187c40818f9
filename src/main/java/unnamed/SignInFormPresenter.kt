package unnamed

import com.garrotia.core.android.livedata.LiveDataStatus
import com.garrotia.navigation.IRouter
import com.garrotia.signin.form.SignInType
import com.garrotia.signin.form.mapper.SignInError

/**
 * Tells the bound sign-in view how the sign-in goes, and opens the screen that follows it. The
 * view is the one SignInPresenter bound in the shared state holder; with none bound, states are
 * dropped.
 */
class SignInFormPresenter(
    private val router: IRouter,
    private val stateHolder: SignInStateHolder,
    private val errorMapper: SignInErrorMapper,
) {
    fun onSignInStarted() {
        stateHolder.view?.displayLoading(SignInLoadingState(LiveDataStatus.LOADING, SignInType.SSO))
    }

    fun showSignInError(error: SignInError) {
        stateHolder.view?.displaySignInError(SignInErrorState(LiveDataStatus.ERROR, errorMapper.toErrorCode(error)))
    }

    fun onSignInComplete() {
        stateHolder.view?.displaySignInSuccess(SignInFormSuccessState(LiveDataStatus.SUCCESS))
    }

    fun showLanguageSelection() = router.navigateTo("/onboarding-language", flags = FLAG_NEW_TASK)

    fun showPermissionsRequest() = router.navigateTo("/permissions", flags = FLAG_NEW_TASK)

    fun showRestrictedAppsWarning() = router.navigateTo("/permissions-restricted-app", flags = FLAG_NEW_TASK)

    fun showHome() = router.navigateTo("/home", flags = FLAG_NEW_TASK)
}
