package unnamed

/**
 * @param isSamlUser Determines if signed in user uses SAML SSO
 */
public data class Account(
    public val user: User,
    public val isGoogleUser: Boolean,
    public val isSamlUser: Boolean,
)
