package unnamed

/** The system screen where the user lets the app show full-screen call notifications. */
data object FullScreenIntentSettingsDestination : ExternalApp
