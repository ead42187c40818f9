package unnamed

/**
 * A [SignOutPayloadProvider] is used to construct any extra data that might be needed when
 * signing out, using the [SignOutReason].
 */
public interface SignOutPayloadProvider {
    /**
     * Build the sign out payload given a [SignOutReason].
     *
     * @param signOutReason the [SignOutReason] that triggered the logout.
     * @return the payload generated for this logout.
     */
    public suspend fun buildSignOutPayload(signOutReason: SignOutReason): Map<String, Any?>
}
