/*
 * Tags each TemplateComponent subtype: Header, Body, Footer and Unknown each pass one constant.
 */
package com.garrotia.entity.template

enum class TemplateComponentType {
    HEADER,
    BODY,
    FOOTER,
    UNKNOWN,
}
