package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal

/** Where a screen inside a sheet shows its feedback messages: the sheet's MessageSink, when it provides one. */
val LocalFeedbackHost: ProvidableCompositionLocal<MessageSink?>
    get() = ProviderHolder.provider
