/*
 * Collects a Unit refresh flow and cancels any active voice recording on each emission; the
 * emitted value carries nothing.
 */
package com.garrotia.conversationdetail.ui.composer

import kotlinx.coroutines.flow.FlowCollector

internal class ComposerRefreshCollector(
    private val viewModel: ComposerViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = onComposerRefresh(value)

    suspend fun onComposerRefresh(unit: Unit) {
        viewModel.cancelVoiceRecordingIfActive()
    }
}
