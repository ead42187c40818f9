package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object ProviderHolder {
    /**
     * Local holding a [MessageSink] whose default value is null.
     */
    val provider: ProvidableCompositionLocal<MessageSink?> = compositionLocalOf { null }
}
