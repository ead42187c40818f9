/*
 * Lists five template component formats, without the UNKNOWN that TemplateComponent.Format has.
 */
package com.garrotia.entity.template

enum class TemplateComponentFormatOld {
    TEXT,
    IMAGE,
    VIDEO,
    DOCUMENT,
    LOCATION,
}
