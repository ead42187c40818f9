/*
 * A Gson-mapped payload holding the "tel" and "email" lists. Equality compares both lists. The
 * hash is the phone hash times 31 plus the email hash, with a null list counting as 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PusherContactPayload {
    @SerializedName("tel")
    private var phoneNumbers: List<Any>? = null

    @SerializedName("email")
    var emails: List<RemotePusherEmail>? = null
        private set

    override fun equals(other: Any?): Boolean {
        return (this === other || other is PusherContactPayload &&
                phoneNumbers == other.phoneNumbers &&
                emails == other.emails)
    }

    override fun hashCode(): Int {
        var i = (phoneNumbers?.hashCode() ?: 0) * 31
        i += (emails?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        return "RemotePusherCreateContactData(phoneNumbers=$phoneNumbers, emails=$emails)"
    }
}
