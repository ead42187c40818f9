/*
 * Output of a filled template: its id and one result per configured component, in config order.
 */
package com.garrotia.design.compose.extended.template

data class TemplateResult(
    val id: String,
    val components: List<ResultComponent>,
) {
    sealed interface ResultComponent {
        data class Body(
            val preview: String,
            val values: List<String>,
        ) : ResultComponent

        data class Footer(
            val preview: String,
        ) : ResultComponent
    }
}
