/*
 * Three periods, hourly, daily and monthly, that qualify the message limit error.
 */
package com.garrotia.entity.conversation

enum class LimitType { HOURLY, DAILY, MONTHLY }
