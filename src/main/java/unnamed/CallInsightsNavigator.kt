package unnamed

import com.garrotia.navigation.IRouter

internal class CallInsightsNavigator(
    private val shouldShowCallInsightsUseCase: ShouldShowCallInsightsUseCase,
    private val router: IRouter
) : CallControls {

    /**
     * hold, resume, mute and hangUp only run the insights check. None of them touches the router.
     */
    override suspend fun hold() {
        shouldShowCallInsightsUseCase()
    }

    override suspend fun resume() {
        shouldShowCallInsightsUseCase()
    }

    override suspend fun mute() {
        shouldShowCallInsightsUseCase()
    }

    override fun dispose() {
        // Sends a null result with code -1 rather than popping the back stack.
        router.setResult(null, -1)
    }

    override suspend fun transfer() {
        router.popBackStack()
    }

    override suspend fun hangUp() {
        shouldShowCallInsightsUseCase()
    }
}
