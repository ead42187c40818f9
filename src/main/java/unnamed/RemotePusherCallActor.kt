/*
 * A call participant read by Gson from snake_case JSON keys into four nullable fields. Values
 * arrive only through Gson's reflective field assignment, since the class takes no constructor
 * arguments and has no setters. Equality and hashing cover all four fields, including name, which
 * has no getter.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class RemotePusherCallActor {
    @SerializedName(JSON_PROPERTY_CALLER_NAME)
    private val callerName: String? = null

    @SerializedName(JSON_PROPERTY_NAME)
    private val name: String? = null

    @SerializedName(JSON_PROPERTY_NUMBER)
    private val number: String? = null

    /**
     * A boxed Int, so a missing user_id stays null rather than 0.
     */
    @SerializedName(JSON_PROPERTY_USER_ID)
    private val userId: Int? = null
    fun getCallerName(): String? = callerName
    fun getNumber(): String? = number
    fun getUserId(): Int? = userId


    /**
     * Comparing javaClass rather than using is means an instance of a subclass never equals an
     * instance of this class.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val callActor = o as RemotePusherCallActor
        return callerName == callActor.callerName && name == callActor.name && number == callActor.number && userId == callActor.userId
    }

    override fun hashCode(): Int {
        // Null fields add 0, and each step multiplies by 31, so the order of the fields changes
        // the hash.
        var result = callerName?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemotePusherCallActor(callerName=$callerName, name=$name, number=$number, userId=$userId)"
    }

    companion object {
        /**
         * Only this key is public; the other keys are private to the class.
         */
        const val JSON_PROPERTY_CALLER_NAME: String = "caller_name"
        private const val JSON_PROPERTY_NAME = "name"
        private const val JSON_PROPERTY_NUMBER = "number"
        private const val JSON_PROPERTY_USER_ID = "user_id"
    }
}
