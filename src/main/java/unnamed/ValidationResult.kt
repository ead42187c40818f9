package unnamed

/**
 * The state of the contact form's save action: whether it can be used, whether a save is running,
 * whether the form is not complete yet, the message to show, and the fields in error.
 */
data class ValidationResult(
    val isAvailable: Boolean,
    val isLimitReached: Boolean = false,
    val isRejected: Boolean = false,
    val messageId: Int? = null,
    val emailNotValid: List<String>? = null,
    val phoneNumberNotValid: List<String>? = null,
) {
    /**
     * An incomplete form still shows the save action, disabled.
     */
    fun isSubmitButtonVisible(): Boolean = isAvailable || isRejected

    fun isSubmitButtonEnabled(): Boolean = isAvailable && !isRejected && !isLimitReached

    fun isLoadingVisible(): Boolean = isLimitReached
}
