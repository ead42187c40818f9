package unnamed

import android.content.Context
import java.time.Clock
import java.time.Instant
import java.util.Date

/**
 * Implementation of the [DateFormatter3] interface that returns a relative date representation for
 * a given [Date].
 *
 * @property context provides access to the app-specific resources.
 * @property dateStateMapper compares dates by day and counts the days until a date.
 * @property dateProviderService formats the date shown in the tooltip title.
 */
internal class RelativeDateFormatter2(
    private val context: Context,
    private val dateStateMapper: DateFormatter4,
    private val dateProviderService: DateProviderService,
    private val clock: Clock
) : DateFormatter3 {

    /** @param date date to be formatted and included in the returned [TokenExpirationViewState]. */
    override fun getDateTimeInfo(date: Date): TokenExpirationViewState {
        // The text is the relative wording. The tooltip title embeds the time formatted by
        // dateProviderService.
        val tokenDate = formatDate(date)
        val tokenTime = dateProviderService.format(date)
        val tokenCreationTime = context.getString(R.string.authentication_menu_token_date_time, tokenTime)
        val infoDetails = context.getString(R.string.authentication_menu_token_info)

        return TokenExpirationViewState(
            expirationTitle = tokenDate,
            expirationSubDesc = infoDetails,
            vendor = tokenCreationTime
        )
    }

    /** @param date returned formatted based on the days between now and this date. */
    override fun formatDate(date: Date): String {
        val now = clock.instant()
        // Going through clock.zone and back to an Instant keeps the same moment, now as an Instant
        // so it can be compared with now.
        val tokensDate = Instant.ofEpochMilli(date.time).atZone(clock.zone).toInstant()

        val difference = dateStateMapper.daysUntil(date)
        // "Expires today" is checked before "expired today", so when both hold, the first wins.
        return if (dateStateMapper.isExpiringToday(tokensDate, now)) {
            context.getString(R.string.authentication_menu_token_expires_today)
        } else if (dateStateMapper.hasExpiredToday(now, tokensDate)) {
            context.getString(R.string.authentication_menu_token_expired_today)
        } else {
            // difference.toInt() picks the plural form, and difference itself fills the
            // placeholder. Example: 3 gives the "other" form with 3 inserted.
            context.getString(
                R.string.authentication_menu_token_expires_in,
                context.resources.getQuantityString(R.plurals.token_expiration_days, difference.toInt(), difference)
            )
        }
    }
}
