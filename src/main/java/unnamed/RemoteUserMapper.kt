/*
 * Converts a RemoteUser from the REST layer into the domain User and fills in defaults where the
 * remote values are absent.
 */
package unnamed

import com.garrotia.api.rest.user.model.user.RemoteUser
import com.garrotia.entity.reference.LineId

import java.util.Date

class RemoteUserMapper(
    private val availabilityPreferenceMapper: AvailabilityFormatter,
) : UserMapper {
    /**
     * Null first name, last name and extension become empty strings, a null creation date becomes
     * the current time, and a null wrap-up time becomes zero seconds. The default prefix is
     * lowercased, so FR becomes fr, and the default out number id is converted to an Int and
     * wrapped in LineId.
     */
    override fun map(remote: RemoteUser) = User(
        id = remote.id,
        email = remote.email,
        firstName = remote.firstName.orEmpty(),
        lastName = remote.lastName.orEmpty(),
        pictureUrl = remote.pictureUrl,
        companyId = remote.companyId,
        companyName = remote.companyName,
        availabilityPreference = availabilityPreferenceMapper.fromRemote(remote.state),
        defaultCountryIso = remote.defaultPrefix?.lowercase(),
        defaultLineId = remote.defaultOutNumberId?.let { LineId(it.toInt()) },
        extension = remote.extension.orEmpty(),
        currentRingtone = remote.currentRingtone,
        language = remote.language,
        createdAt = remote.createdAt ?: Date(),
        roaming = remote.roaming,
        isAbleToSendWhatsApp = remote.isAbleToSendWhatsApp,
        wrapUpTime = WrapUpTimeMapper.fromSeconds(remote.wrapUpTime?.toInt() ?: 0),
    )
}
