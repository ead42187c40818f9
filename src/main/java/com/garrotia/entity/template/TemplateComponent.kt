/*
 * Models message template parts as a sealed hierarchy, each tagged with its TemplateComponentType:
 * text or media headers, a body, a footer and an Unknown singleton. WeightComparator orders them
 * as header, body, then footer, with Unknown last.
 */
package com.garrotia.entity.template

import java.util.Comparator

sealed class TemplateComponent(val type: TemplateComponentType) {
    /**
     * Header is either Text or Media (Document, Image, Location, Video)
     */
    sealed class Header : TemplateComponent(TemplateComponentType.HEADER) {
        data class Media (
            val format: Format,
            val example: List<String>,
            val url: String,
        ) : Header()

        data class Text(
            val format: Format,
            val text: String,
            val example: List<String>,
        ) : Header()
    }
    data class Body(val text: String, val example: List<String>) : TemplateComponent(TemplateComponentType.BODY)
    data class Footer(val text: String) : TemplateComponent(TemplateComponentType.FOOTER)
    data object Unknown : TemplateComponent(TemplateComponentType.UNKNOWN)

    enum class Format {
        DOCUMENT, IMAGE, LOCATION, TEXT, VIDEO,UNKNOWN
    }

    object WeightComparator : Comparator<TemplateComponent> {
        /**
         * Uses compareTo rather than subtraction, so Unknown's Int.MAX_VALUE weight cannot
         * overflow, and equal weights give 0.
         */
        override fun compare(a: TemplateComponent, b: TemplateComponent): Int = weight(a).compareTo(weight(b))

        /**
         * Exhaustive over the sealed subtypes, so any new subtype must get a weight here.
         */
        private fun weight(component: TemplateComponent) = when (component) {
            is Header -> 0
            is Body -> 1
            is Footer -> 2
            Unknown -> Int.MAX_VALUE
        }
    }
}
