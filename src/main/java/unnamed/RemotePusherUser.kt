/*
 * Holds a user record read from JSON, with each property bound to a snake_case key through Gson's
 * SerializedName, imported as JsonName. Setters are private, so code outside the class cannot
 * change a value once it is filled in. Equality, hashing and the string form cover every property,
 * including the private numbers list.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonName

import java.util.Date

class RemotePusherUser {

    /**
     * Gson builds the object with the no-arg constructor, so id keeps 0 when the JSON omits it.
     */
    @JsonName("id")
    var id: Int = 0
        private set

    @JsonName("company_id")
    var companyId: Int = 0
        private set

    @JsonName("default_prefix")
    var defaultPrefix: String? = null
        private set

    /**
     * lateinit with no default: if the JSON lacks email, then reading it, as equals, hashCode and
     * toString all do, throws UninitializedPropertyAccessException; the same holds for
     * companyName, state, currentRingtone, language and the numbers list.
     */
    @JsonName("email")
    lateinit var email: String
        private set

    @JsonName("first_name")
    var firstName: String? = null
        private set

    @JsonName("last_name")
    var lastName: String? = null
        private set

    @JsonName("picture_url")
    var pictureUrl: String? = null
        private set

    @JsonName("company_name")
    lateinit var companyName: String
        private set

    @JsonName("state")
    lateinit var state: String
        private set

    /**
     * Nullable, so an absent or null default_out_number_id stays null and hashes as 0.
     */
    @JsonName("default_out_number_id")
    var defaultOutNumberId: Int? = null
        private set

    @JsonName("current_ringtone")
    lateinit var currentRingtone: String
        private set

    @JsonName("language")
    lateinit var language: String
        private set

    /**
     * Private with no accessor, so this list is read only by equals, hashCode and toString within
     * this class.
     */
    @JsonName("numbers")
    private lateinit var lines: List<RemotePusherLine>

    /**
     * The custom_twilio_edge key is stored under the name roaming.
     */
    @JsonName("custom_twilio_edge")
    var roaming: String? = null
        private set

    @JsonName("wrap_up_time")
    var wrapUpTime: Int? = null
        private set

    @JsonName("created_at")
    var createdAt: Date? = null
        private set

    @JsonName("extension")
    var extension: String? = null
        private set

    /**
     * Stays false when the key is absent.
     */
    @JsonName("is_able_to_send_whatsapp")
    var isAbleToSendWhatsApp: Boolean = false
        private set

    /**
     * Compares all eighteen properties in declaration order and returns false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemotePusherUser) return false

        if (id != other.id) return false
        if (companyId != other.companyId) return false
        if (defaultPrefix != other.defaultPrefix) return false
        if (email != other.email) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (pictureUrl != other.pictureUrl) return false
        if (companyName != other.companyName) return false
        if (state != other.state) return false
        if (defaultOutNumberId != other.defaultOutNumberId) return false
        if (currentRingtone != other.currentRingtone) return false
        if (language != other.language) return false
        // List equality is element by element, so it depends on RemotePusherLine's own equals.
        if (lines != other.lines) return false
        if (roaming != other.roaming) return false
        if (wrapUpTime != other.wrapUpTime) return false
        if (createdAt != other.createdAt) return false
        if (extension != other.extension) return false
        return isAbleToSendWhatsApp == other.isAbleToSendWhatsApp
    }

    /**
     * Folds the same eighteen properties with a multiplier of 31, so equal objects hash alike;
     * null values contribute 0.
     */
    override fun hashCode(): Int {
        // Example: id 1 and companyId 2 give 31 * 1 + 2 = 33 before the next term.
        var result = id.hashCode()
        result = 31 * result + companyId.hashCode()
        result = 31 * result + (defaultPrefix?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        result = 31 * result + companyName.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (defaultOutNumberId?.hashCode() ?: 0)
        result = 31 * result + currentRingtone.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + lines.hashCode()
        result = 31 * result + (roaming?.hashCode() ?: 0)
        result = 31 * result + (wrapUpTime?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + isAbleToSendWhatsApp.hashCode()
        return result
    }

    /**
     * Prints every property by name, with null values shown as null.
     */
    override fun toString(): String {
        return "RemotePusherUser(" +
            "id=$id" +
            ", companyId=$companyId" +
            ", defaultPrefix=$defaultPrefix" +
            ", email=$email" +
            ", firstName=$firstName" +
            ", lastName=$lastName" +
            ", pictureUrl=$pictureUrl" +
            ", companyName=$companyName" +
            ", state=$state" +
            ", defaultOutNumberId=$defaultOutNumberId" +
            ", currentRingtone=$currentRingtone" +
            ", language=$language" +
            ", lines=$lines" +
            ", roaming=$roaming" +
            ", wrapUpTime=$wrapUpTime" +
            ", createdAt=$createdAt" +
            ", extension=$extension" +
            ", isAbleToSendWhatsApp=$isAbleToSendWhatsApp" +
            ")"
    }
}
