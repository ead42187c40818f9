/*
 * Maps without state; the context is used only to look up the label of an unavailability reason.
 */
package unnamed

import android.content.Context
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.settings.PreferenceAvailabilityViewState
import com.garrotia.settings.ProfileViewState
import com.garrotia.settings.Status

/**
 * The settings drawer's profile header and its availability choice: always opened is available,
 * auto is automatic, every other preference is unavailable with its reason's label.
 */
internal class SettingsPresenter(private val context: Context) : AvailabilitySettingsMapper {

    /**
     * isAvailable is passed through as given and is not derived from any preference.
     */
    override fun mapUserAvailability(user: User, isAvailable: Boolean): ProfileViewState =
        ProfileViewState(
            fullName = user.fullName,
            companyName = user.companyName,
            pictureUrl = user.pictureUrl,
            initials = user.initials(),
            isAvailable = isAvailable,
        )

    override fun mapPreference(availabilityPreference: AvailabilityPreference?): PreferenceAvailabilityViewState =
        when (availabilityPreference) {
            // No preference gives the empty state, not a status.
            null -> PreferenceAvailabilityViewState.empty
            AvailabilityPreference.ALWAYS_OPENED -> PreferenceAvailabilityViewState(Status.AVAILABLE)
            AvailabilityPreference.AUTO -> PreferenceAvailabilityViewState(Status.AUTOMATIC)
            // Always closed is unavailable but carries no reason label.
            AvailabilityPreference.ALWAYS_CLOSED -> PreferenceAvailabilityViewState(Status.UNAVAILABLE)
            else -> PreferenceAvailabilityViewState(Status.UNAVAILABLE, context.getString(reasonRes(availabilityPreference)))
        }

    /**
     * Matches four reasons to their labels; every other preference falls back to
     * availability_other. For example, ON_A_BREAK gives availability_on_a_break, while a reason
     * that isn't listed gets the generic label.
     */
    private fun reasonRes(reason: AvailabilityPreference): Int = when (reason) {
        AvailabilityPreference.ON_A_BREAK -> R.string.availability_on_a_break
        AvailabilityPreference.OUT_FOR_LUNCH -> R.string.availability_out_for_lunch
        AvailabilityPreference.IN_TRAINING -> R.string.availability_in_training
        AvailabilityPreference.DOING_BACK_OFFICE -> R.string.availability_doing_back_office
        else -> R.string.availability_other
    }
}
