package unnamed

/**
 * The system screen that enables the app's phone account.
 */
data object PhoneAccountSettingsDestination : ExternalApp
