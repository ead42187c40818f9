/*
 * Read-only style properties; both colors are held as Long values.
 */
package unnamed

interface StyleTokens {

    val colorScheme: ShapeOutlineProvider
    val elevation: Float
    val containerColor: Long
    val contentColor: Long

    val textStyle: BorderStroke
}
