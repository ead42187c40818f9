/*
 * Header text result carrying its rendered preview and entered values.
 */
package com.garrotia.design.compose.extended.template

internal data class Text(
    val preview: String,
    val values: List<String>,
) : TemplateResult.ResultComponent
