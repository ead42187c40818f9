package unnamed

/**
 * D ties each operation to its own Data type. RawValues holds non-null values only, so JSON nulls
 * cannot be stored there.
 */
interface Operation<D : Operation.Data> {
  /**
   * The adapter for this operation [Data] class.
   *
   * @return the [JsonAdapter] for this operation [Data] class
   */
  fun adapter(): JsonAdapter<D>

  /**
   * Serializes the variables of this operation.
   *
   * @param writer The [JsonWriter2] to serialize to
   * @param customScalarAdapters the custom scalar adapters to serialize this operation.
   */
  fun serialize(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)

  /**
   * Tagging interface.
   */
  interface Data

  /**
   * Raw values as an opaque JSON [Map].
   */
  class RawValues(val valueMap: Map<String, Any>)
}
