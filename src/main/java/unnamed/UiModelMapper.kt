/*
 * Builds view states for the account, team and phone-number screens from domain objects. It uses
 * the Android Context for strings and plurals and CountryFlagMapper for flag icons. An account
 * splits into a user identity and credential flags, and teams and lines are mapped item by item,
 * with a count label added to each list.
 */
package unnamed

import android.content.Context
import com.garrotia.entity.Line

class UiModelMapper(
    private val context: Context,
    private val countryFlagMapper: CountryFlagMapper
) : ShowLinesDialogFactory {

    override fun createTeamsView(teams: List<Team>): TeamsViewState {
        val teamsView = teams.map { team -> toTeamItem(team) }
        // The header is a quantity string chosen by the team count; no format arguments are
        // passed.
        return TeamsViewState(teamsView,
            context.resources.getQuantityString(PluralResources.teams_count, teams.size))
    }

    override fun createAccountView(account: Account): AccountViewState {
        return AccountViewState(
            identity = toUserInfo(account.user),
            credentials = account.toAccountRights()
        )
    }

    override fun createNumbersView(numbers: List<Line>, extension: String): NumbersViewState? {
        // With neither lines nor an extension there is nothing to show, so callers get null.
        if (numbers.isEmpty() && extension.isEmpty()) {
            return null
        }
        val numbersStateList = ArrayList<NumberViewState>()
        var extensionViewState : NumberViewState? = null
        if (extension.isNotEmpty()) {
            // The extension entry is kept apart from the line list, with sharing and every
            // messaging capability turned off.
            extensionViewState = NumberViewState(extension, context.getString(ResourceIds2.extension), DrawableRes.ic_extension,
                0,
                displayShareOption = false,
                isSmsCapable = false,
                isMmsCapable = false,
                isWhatsAppCapable = false
            )
        }
        // Each line gets its flag from countryFlagMapper or the default flag, and counts as
        // WhatsApp-capable whenever it has a configuration.
        val linesViewState = numbers.map {
            NumberViewState(it.name,
                it.displayPhoneNumber,
                countryFlagMapper.flagFor(it.countryIso) ?: DrawableRes.ic_flag_default,
                DrawableRes.ic_phone,
                displayShareOption = true,
                isSmsCapable = it.messagingCapabilities.isSmsCapable,
                isMmsCapable = it.isMmsAvailable,
                isWhatsAppCapable = (it.whatsAppConfiguration != null)
            )
        }
        numbersStateList.addAll(linesViewState)
        // The title counts lines when there are any; with only an extension, the extension label
        // is used instead.
        return NumbersViewState(if (numbers.isNotEmpty()) context.resources.getQuantityString(PluralResources.numbers_count, numbers.size)
        else  context.getString(ResourceIds2.extension), extensionViewState, numbersStateList)

    }

    /**
     * The password is hidden from SAML and Google users, who sign in elsewhere.
     */
    fun Account.toAccountRights(): AccountCredentialViewState {
        return AccountCredentialViewState(
            email = user.email,
            shouldHidePassword = isSamlUser || isGoogleUser
        )
    }

    fun toUserInfo(user: User): UserIdentity {
        return UserIdentity(
            firstName = user.firstName,
            lastName = user.lastName,
            fullName = user.fullName(),
            companyName = user.companyName,
            pictureUrl = user.pictureUrl,
            initials = user.initials()
        )
    }


    fun toTeamItem(team: Team): TeamViewState {
        // The member count both picks the plural form and fills its format argument. The last
        // value is the team name's first character, or a space for an empty name.
        return TeamViewState(team.name,
            context.resources.getQuantityString(PluralResources.team_members_count, team.userIds.size, team.userIds.size),
            team.name.firstOrNull() ?: ' ')
    }
}
