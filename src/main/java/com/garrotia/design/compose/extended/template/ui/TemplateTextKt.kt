/*
 * Renders template text in which each placeholder becomes an inline button showing the field's
 * value, or its example when the value is empty. TemplateText works inside a SubcomposeLayout in
 * two passes. First it composes and measures each field's button, then reserves a Placeholder of
 * that size under the id "inline_<field>". toAnnotatedString splits the component text at
 * PLACEHOLDER_REGEX matches into plain runs and inline-content entries whose alternate text is
 * "{{field}}". The final Text is composed with those inline entries, and its layout reports where
 * the selected field sits through onFocusedFieldPositioned.
 */
package com.garrotia.design.compose.extended.template.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.extended.template.TemplateConfig
import unnamed.ButtonDimens
import unnamed.ButtonTheme
import unnamed.FilledButton
import unnamed.Icon
import unnamed.PLACEHOLDER_REGEX
import unnamed.PlainText
import unnamed.R
import androidx.compose.material.Text
import unnamed.TractorTheme

/**
 * Rendus placeholder inline (cliquable, focus et valeur remplie)
 */
@Composable
private fun Field(
    value: String?,
    example: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    isFocused: Boolean = true,
    onSelected: () -> Unit = {},
) {
    // The neutral style applies only to an unfocused field with no value; a focused field or a
    // filled one uses the primary style.
    val buttonStyle =
        if (!isFocused && value.isNullOrEmpty()) ButtonTheme.Base.neutral() else ButtonTheme.primary()

    val focusedBackground =
        if (TractorTheme.isDarkTheme) TractorTheme.colors.accent.muted
        else TractorTheme.colors.highlight.subtle

    // The focus highlight is painted behind the button. The 2dp padding is part of the measured
    // size, so the placeholder in the text reserves room for it.
    Box(
        modifier =
            Modifier.background(
                color = if (!isFocused) Color.Transparent else focusedBackground,
                shape = TractorTheme.shapes.small,
            ).clip(TractorTheme.shapes.small).padding(2.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Size, minHeight and minWidth are unspecified so the button wraps its content instead of
        // taking a standard button size.
        FilledButton(
            modifier = modifier,
            theme = buttonStyle.copy(
                dimensions = ButtonDimens(size = Dp.Unspecified,
                    contentPadding = PaddingValues(
                        vertical = TractorTheme.dimens.spacing.xxxSmall,
                        horizontal = TractorTheme.dimens.spacing.small,
                    ),
                    minHeight = Dp.Unspecified,
                    minWidth = Dp.Unspecified,
                ),
                shape = TractorTheme.shapes.small,
            ),
            onClick = onSelected,
        ) {
            // An empty string is treated like null, so the example is shown.
            val valueToDisplay = if (!value.isNullOrEmpty()) value else example
            // With weight and fill = false, the text takes only its own width but can shrink and
            // ellipsize when the button hits its max width, which keeps the icon visible.
            PlainText(
                text = valueToDisplay,
                modifier = Modifier.weight(1f, fill = false),
                color =
                    if (isFocused && value.isNullOrEmpty()) {
                        TractorTheme.colors.text.placeholder
                    } else {
                        Color.Unspecified
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style,
            )
            val density = LocalDensity.current
            Spacer(Modifier.width(TractorTheme.dimens.spacing.small))
            // The icon size is the font size converted to dp, so it scales with the text style.
            Icon(
                painter = painterResource(
                    if (!value.isNullOrEmpty()) R.drawable.ic_field_filled else R.drawable.ic_field_empty
                ),
                size = with(density) { style.fontSize.toDp() },
            )
        }
    }
}

@Composable
fun TemplateText(
    component: TemplateConfig.Component.TextComponent,
    values: Map<String, String?>,
    selectedField: String? = null,
    onFieldSelected: (String) -> Unit = { _ -> },
    onFocusedFieldPositioned: (yPx: Int) -> Unit = {},
    style: TextStyle = TractorTheme.typography.body,
    contentPadding: PaddingValues = PaddingValues(TractorTheme.dimens.spacing.medium),
) {
    SubcomposeLayout(modifier = Modifier) { constraints ->
        fun String.toInlineContentId() = "inline_$this"

        // Horizontal padding is taken off so that no field is measured wider than the text's
        // content area. For example, a 1000px max width with 32px of padding on each side leaves
        // 936px.
        val startContent = contentPadding.calculateLeftPadding(layoutDirection)
        val endContent = contentPadding.calculateRightPadding(layoutDirection)
        val paddingAll = startContent + endContent
        val maxWidth = constraints.maxWidth - paddingAll.roundToPx()

        // Each field is measured first so the text can reserve a placeholder of its size.
        val inlines = buildMap<String, InlineTextContent> {
            @Composable
            fun InlineTextContent(field: String) {
                Field(
                    value = values[field],
                    example = component.examples[field] ?: "",
                    style = style,
                    isFocused = field == selectedField,
                    onSelected = { onFieldSelected(field) },
                )
            }

            for (field in component.fields) {
                // Height is unbounded, so a field is limited only in width.
                val placeable = subcompose(
                    slotId = field.toInlineContentId()
                ) {
                    InlineTextContent(field)
                }.first().measure(Constraints(maxWidth = maxWidth, maxHeight = Constraints.Infinity))
                // The pixel size is converted to sp through the layout's density, so the
                // placeholder matches the measured button. At density 2, a 120px width becomes
                // 60sp.
                put(
                    field.toInlineContentId(),
                    InlineTextContent(
                        Placeholder(
                            placeable.width.toSp(),
                            placeable.height.toSp(),
                            PlaceholderVerticalAlign.Center,
                        )
                    ) { InlineTextContent(field) },
                )
            }
        }

        // The text is composed after every inline entry exists, because the placeholder sizes must
        // be known before the text is laid out.
        val fullText = subcompose(
            slotId = "final"
        ) {
            // The same "{{field}}" form serves as the inline content's alternate text and as the
            // search key for the selected field.
            fun Any.toTemplateField() = "{{$this}}"

            val annotatedText = component.toAnnotatedString(
                toInlineContentId = { toInlineContentId() },
                toTemplateField = { toTemplateField() },
            )
            Text(
                text = annotatedText,
                modifier = Modifier.fillMaxWidth().padding(contentPadding),
                onTextLayout = { layout ->
                    val templateField = selectedField?.toTemplateField()
                    if (templateField != null) {
                        // indexOf returns the first occurrence, and it finds the field's
                        // alternate-text position in the plain text. When the selected field does
                        // not appear in the text, no position is reported.
                        val index = annotatedText.text.indexOf(templateField)
                        if (index >= 0) {
                            // The value is the top of that line in the text layout's own pixel
                            // coordinates, converted to Int.
                            onFocusedFieldPositioned(layout.getLineTop(layout.getLineForOffset(index)).toInt())
                        }
                    }
                },
                style = style,
                inlineContent = inlines,
            )
        }.first().measure(constraints)

        // The layout takes exactly the size of the measured Text. Field slots are measured but
        // never placed on their own; they appear only inside the text.
        layout(fullText.width, fullText.height) {
            fullText.place(0, 0)
        }
    }
}

/**
 * Each regex match is replaced by an inline-content entry. Its id comes from toInlineContentId and
 * its alternate text from toTemplateField, both applied to the first capture group.
 */
fun TemplateConfig.Component.TextComponent.toAnnotatedString(
    toInlineContentId: String.() -> String,
    toTemplateField: String.() -> String,
): AnnotatedString {
    val source = this
    val lastIndex = 0
    val builder = AnnotatedString.Builder()
    // The fold carries the index just past the previous match. For example, a match over 3..10
    // appends characters 0 to 2 as plain text, then the inline entry, and the next start is 11.
    PLACEHOLDER_REGEX
        .findAll(source.text)
        .fold(lastIndex) { currentIndex, matchResult ->
            builder.append(source.text.substring(currentIndex, matchResult.range.first))
            val placeholder = matchResult.groupValues[1]
            builder.appendInlineContent(placeholder.toInlineContentId(), placeholder.toTemplateField())
            val newCurrentIndex = matchResult.range.last + 1
            newCurrentIndex
        }
        .let { if (it < source.text.length) builder.append(source.text.substring(it)) }
    return builder.toAnnotatedString()
}
