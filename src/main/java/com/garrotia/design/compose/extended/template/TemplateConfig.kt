/*
 * Models a message template as an id plus an ordered list of components: header media, header
 * text, body and footer. Text components carry their raw text, the placeholder names found in it,
 * and example values keyed by 1-based position. When fields is omitted, the constructor fills it
 * by scanning the text with the shared placeholder regex.
 */
package com.garrotia.design.compose.extended.template

data class TemplateConfig(
    val id: String,
    val components: List<Component>,
) {
    sealed interface Component {
        val id: String

        sealed interface TextComponent : Component {
            val text: String
            val fields: List<String>
            val examples: Map<String, String>

            companion object {
                // Keeps placeholders in the order they appear, duplicates included, and text with
                // none gives an empty list.
                fun extractFields(template: String): List<String> =
                    placeholderRegex.findAll(template)
                        .map { it.groupValues[1] }
                        .toList()

                // Keys are 1-based positions of the examples.
                fun toExamplesMap(examples: List<String>): Map<String, String> =
                    examples.withIndex().associate { (i, value) -> (i + 1).toString() to value }

                fun fromExample(examples: List<String>): Map<String, String> = toExamplesMap(examples)
            }
        }
        data class HeaderMedia(
            val url: String,
            val format: ResultFormat,
        ): Component {
            companion object {}

            override val id: String = "header-media"
        }
        data class HeaderText(
            override val text: String,
            override val fields: List<String> = TextComponent.extractFields(text),
            override val examples: Map<String, String>,
        ) : TextComponent {
            companion object {}

            override val id: String = "header-text"
        }
        data class Footer(
            val text: String,
        ) : Component {
            companion object {}

            override val id: String = "footer"
        }
        data class Body(
            override val text: String,
            override val fields: List<String> = TextComponent.extractFields(text),
            override val examples: Map<String, String>,
        ) : TextComponent {
            companion object {}

            override val id: String = "body"
        }
    }

    companion object {
        /**
         * Matches {{name}} where the name holds no whitespace or closing brace, and group 1 is
         * that name, so "Hi {{1}} and {{first}}" gives the fields [1, first].
         */
        internal val placeholderRegex = """\{\{([^\s}]+)\}\}""".toRegex()
    }
}
