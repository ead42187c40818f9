package unnamed

import com.garrotia.navigation.IRouter

/** Binds the sign-in view, keeping it in the state holder until it is unbound. */
class SignInPresenter(
    private val router: IRouter,
    private val stateHolder: SignInStateHolder,
) {
    fun bind(view: StateHandler) {
        stateHolder.view = view
    }

    fun unbind() {
        stateHolder.view = null
    }
}
