/*
 * Serializes a JsonModel by stringifying the JSON object form of toJson's result.
 */
package unnamed

internal class JsonModelSerializer : ObjectSerializer<JsonModel> {
    override fun serialize(model: JsonModel): String =
        model.toJson().asJsonObject.toString()
}
