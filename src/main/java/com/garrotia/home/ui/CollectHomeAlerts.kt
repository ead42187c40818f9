/*
 * Suspends while the view model's events are collected, showing each one as an alert on the host.
 */
package com.garrotia.home.ui

import com.garrotia.home.HomeViewModel
import unnamed.AlertHost

suspend fun HomeViewModel.collectHomeAlerts(alertHost: AlertHost) = events.collect(AlertCollector(this, alertHost))
