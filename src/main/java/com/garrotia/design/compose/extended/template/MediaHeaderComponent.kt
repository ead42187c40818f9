package com.garrotia.design.compose.extended.template

/** A template's media header as filled in: the media's [link] and its [format]. */
data class MediaHeaderComponent(
    val link: String,
    val format: ResultFormat,
) : TemplateResult.ResultComponent
