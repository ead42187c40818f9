/*
 * Two factories produce a Paragraph through the same builder call with maxLines, overflow,
 * constraints and a trailing null. They differ only in where the TextParagraph comes from.
 */
package unnamed

/**
 * The intrinsics must be a TextParagraph; any other implementation makes the cast throw
 * ClassCastException.
 */
fun createFromIntrinsics(
    paragraphIntrinsics: ParagraphIntrinsics,
    maxLines: Int,
    overflow: Int,
    constraints: Long
): Paragraph =
    androidx.compose.ui.text.a(
        paragraphIntrinsics as TextParagraph,
        maxLines,
        overflow,
        constraints,
        null
    )

/**
 * Builds a fresh TextParagraph from the raw text, style, annotations, placeholders, font resolver
 * and density, then lays it out the same way as createFromIntrinsics.
 */
fun createFromText(
    text: String,
    style: TextStyle,
    annotations: List<androidx.compose.ui.text.b.d<out androidx.compose.ui.text.b.a>>,
    placeholders: List<androidx.compose.ui.text.b.d<Placeholder>>,
    maxLines: Int,
    overflow: Int,
    constraints: Long,
    density: DensityConverter,
    fontFamilyResolver: androidx.compose.ui.text.font.f.b
): Paragraph =
    androidx.compose.ui.text.a(
        TextParagraph(text, style, annotations, placeholders, fontFamilyResolver, density),
        maxLines,
        overflow,
        constraints,
        null
    )
