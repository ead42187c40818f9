/*
 * Wraps a builder that holds URL-encoded parameters. Names and values are encoded on the way in,
 * and getAll and names decode them on the way out, so callers work with plain text.
 */
package unnamed

import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLParameterValue

/**
 * A [ComponentBuilder] wrapper that URL-encodes names and values before handing them to
 * [encodedParametersBuilder] and decodes them again when they are read back.
 */
internal class StringValuesBuilderWrapper(private val encodedParametersBuilder: ComponentBuilder) : ComponentBuilder {
    override val caseInsensitiveName: Boolean = encodedParametersBuilder.caseInsensitiveName

    /**
     * The name is encoded to match the stored key, and values are decoded with plus read as a
     * space, so a stored value of a+b comes back as a b.
     */
    override fun getAll(name: String): List<String>? =
        encodedParametersBuilder.getAll(name.encodeURLParameter())?.map { value -> value.decodeURLQueryComponent(plusIsSpace = true) }

    /**
     * build and entries hand back the underlying values still encoded.
     */
    override fun build(): TextFieldSemantics = encodedParametersBuilder.toStringValues()

    override fun appendAll(name: String, values: Iterable<String>) {
        // Names use parameter encoding and values use parameter-value encoding, matching set.
        encodedParametersBuilder.appendAll(name.encodeURLParameter(), values.map { value -> value.encodeURLParameterValue() })
    }

    override fun set(name: String, value: String) {
        encodedParametersBuilder.set(name.encodeURLParameter(), value.encodeURLParameterValue())
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> = encodedParametersBuilder.toStringValues().entries()

    override fun isEmpty(): Boolean = encodedParametersBuilder.isEmpty()

    /**
     * Names are decoded without turning plus into a space. Two stored names that decode alike
     * merge into one entry of the set.
     */
    override fun names(): Set<String> = encodedParametersBuilder.names().map { name -> name.decodeURLQueryComponent() }.toSet()
}
