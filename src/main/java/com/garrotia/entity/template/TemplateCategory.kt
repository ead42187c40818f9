/*
 * Gives five template categories, among them ALL and UNKNOWN.
 */
package com.garrotia.entity.template

enum class TemplateCategory {
    ALL,
    AUTHENTICATION,
    MARKETING,
    UTILITY,
    UNKNOWN,
}
