package unnamed

import com.google.gson.JsonParseException

/**
 * Text that is empty or not an ICE configuration reads back as null.
 */
class IceConfigurationJsonConverter(private val gson: JsonConverter) : TwilioIceConfigurationConverter {
    override fun serialize(iceServerConfiguration: IceServerConfiguration): String = gson.toJson(iceServerConfiguration)

    override fun deserialize(json: String): IceServerConfiguration? = try {
        gson.fromJson(json, IceServerConfiguration::class.java)
    } catch (e: JsonParseException) {
        null
    }
}
