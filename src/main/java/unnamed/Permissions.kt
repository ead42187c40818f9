/*
 * Gson-mapped holder whose contacts list is read from the JSON key CONTACTS, and which is compared
 * and hashed by that list alone.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class Permissions {

    @SerializedName("CONTACTS")
    var contacts: List<String>? = null
        /**
         * Callers outside the class can only read the list.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Permissions) return false
        if (contacts != other.contacts) return false

        return true
    }

    override fun hashCode(): Int = contacts?.hashCode() ?: 0

    override fun toString(): String = "Permissions(contacts=$contacts)"

}
