package unnamed

import android.content.Context

/**
 * The contact header of the ongoing call (InCallPresenter: the call screen and the call
 * notification): the contact's name, else the number the call shows, else the anonymous label;
 * an anonymous caller is never named.
 */
class InCallMapper(
    remoteUserMapper: RemoteUserMapper,
    private val context: Context,
) {
    fun toContactViewState(call: Call4?, people: ContactInfo?, defaultPhoneNumber: String): ContactViewState {
        val isAnonymous = call?.isAnonymousCaller == true
        val name = people?.name?.takeIf { it.isNotBlank() && !isAnonymous }
        return ContactViewState(
            displayName = when {
                name != null -> name
                !isAnonymous && defaultPhoneNumber.isNotBlank() -> defaultPhoneNumber
                else -> context.getString(R.string.anonymous_caller)
            },
            avatar = AvatarSource(people?.avatar, R.drawable.avatar_placeholder),
            company = CompanyViewState(!people?.company.isNullOrBlank(), people?.company.orEmpty()),
            // The number goes under the name only when a name is shown.
            phoneNumber = defaultPhoneNumber.takeIf { name != null && it.isNotBlank() },
            isSeeParticipantVisible = call?.isConference == true,
            flagRes = null,
        )
    }
}
