/*
 * Turns an input into a launch Intent by storing it as an extra on an Intent with a fixed action,
 * and wraps the returned result code and Intent into an s2. The action and extra key strings are
 * the ones the androidx activity result library uses for intent-sender requests.
 */
package unnamed

import android.content.Context
import android.content.Intent

class IntentSenderContract :
    u2<
        z11,
        s2>() {
    companion object {
        private const val EXTRA_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
        private const val ACTION_INTENT_SENDER_REQUEST =
            "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
    }

    override fun a(
        context: Context,
        input: z11,
    ): Intent =
        Intent(ACTION_INTENT_SENDER_REQUEST)
            .putExtra(EXTRA_INTENT_SENDER_REQUEST, input)

    override fun c(
        resultCode: Int,
        intent: Intent?,
    ): s2 = s2(resultCode, intent)
}
