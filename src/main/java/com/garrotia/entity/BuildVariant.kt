/*
 * The build variants, from debug through staging to production.
 */
package com.garrotia.entity

enum class BuildVariant {
    DEBUG, STAGING, PROD
}
