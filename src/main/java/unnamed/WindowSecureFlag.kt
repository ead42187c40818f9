package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Resolves whether the secure flag should be applied, based on this [SecureFlagPolicy]
 * and the secure-flag state of the parent window.
 */
internal fun SecureFlagPolicy.resolveSecureFlag(
    isSecureFlagSetOnParent: Boolean
): Boolean = when (this) {
    // Inherit copies the parent window's state; the other policies ignore the parent.
    SecureFlagPolicy.Inherit -> isSecureFlagSetOnParent
    SecureFlagPolicy.SecureOn -> true
    SecureFlagPolicy.SecureOff -> false
}
