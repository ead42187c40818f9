/*
 * Names the four feedback themes a banner state can carry; AvailabilityBanner maps each one to a
 * visual theme.
 */
package com.garrotia.banner

enum class FeedbackThemeState { Info, Error, Warning, Success }
