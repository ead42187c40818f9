/*
 * Maps the call controls onto call-insight and navigation actions. Hold, resume, mute and hangUp
 * each only ask the interactor whether the insight modal should show. Release and unmute act on
 * the router.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.garrotia.navigation.IRouter

internal class CallInsightsNavigator(
    private val shouldShowCallInsightsUseCase: CallInsightInteractor,
    private val router: IRouter
) : CallControls {

    override suspend fun hold() {
        shouldShowCallInsightsUseCase.shouldShowCallInsightModal()
    }

    override suspend fun resume() {
        shouldShowCallInsightsUseCase.shouldShowCallInsightModal()
    }

    override suspend fun mute() {
        shouldShowCallInsightsUseCase.shouldShowCallInsightModal()
    }

    override fun release() {
        // Sends an empty OK result rather than popping the back stack.
        router.setResult(Bundle(), Activity.RESULT_OK)
    }

    /**
     * Unmute leaves the current screen by popping the router's back stack and does not touch the
     * interactor.
     */
    override suspend fun unmute() {
        router.popBackStack()
    }

    override suspend fun hangUp() {
        shouldShowCallInsightsUseCase.shouldShowCallInsightModal()
    }
}
