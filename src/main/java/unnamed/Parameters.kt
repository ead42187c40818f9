/*
 * A map from names to lists of string values. toString prints its entries after a "Parameters"
 * prefix.
 */
package unnamed

class Parameters(
    values: Map<String, List<String>>
) : StringValuesMap(true, values), TextFieldSemantics {
    override fun toString(): String = "Parameters ${entries()}"
}
