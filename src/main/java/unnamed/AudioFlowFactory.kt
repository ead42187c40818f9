/*
 * Builds an AudioFlow from the given context and passes the debug flag straight through.
 */
package unnamed

import android.content.Context
import com.garrotia.audioflow.AudioFlow

class AudioFlowFactory {
    fun createAudioFlow(context: Context, isDebug: Boolean) = AudioFlow(context, isDebug = isDebug)
}
