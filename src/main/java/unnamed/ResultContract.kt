/*
 * Contract that pairs building a launch intent with parsing the returned result code and intent.
 */
package unnamed

import android.content.Context
import android.content.Intent

abstract class ResultContract<in I : Any?, O : Any?> {
	abstract fun createIntent(context: Context, input: I): Intent

	/**
	 * Returns null by default, so the result always comes through parseResult.
	 */
	open fun createSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

	abstract fun parseResult(resultCode: Int, intent: Intent?): O

	class SynchronousResult<T : Any?>(val value: T)
}
