/*
 * Collects nullable string resource ids from a flow and shows an error feedback alert for each
 * non-null id. The resource becomes the subtitle, and the clear-filter text labels the leading
 * button. Null values show nothing.
 */
package com.garrotia.history.ui

import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.history.R
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FeedbackController
import unnamed.Iconography

class ErrorAlertCollector(
    private val controller: FeedbackController,
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        value?.also {
            controller.show(true) {
                FeedbackAlert(
                    icon = Iconography.error,
                    subtitle = stringResource(it),
                    leadingButtonText = stringResource(R.string.call_history_clear_filter),
                )
            }
        }
    }
}
