package unnamed

/** Why a password change failed, as ChangePasswordException carries it. */
enum class ChangePasswordReason
