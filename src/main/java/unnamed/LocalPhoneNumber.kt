/*
 * Inline value class that wraps a raw string and exposes it unchanged as its StringValue value.
 */
package unnamed

@JvmInline
value class LocalPhoneNumber(val rawValue: String) : StringValue {
  override val value: String
    get() = rawValue
}
