/*
 * Takes task-removal events and hands the call invitation, possibly null, to the stop-call use
 * case without blocking the caller.
 */
package com.garrotia.service.voice.taskremoval

import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CallInvitation
import unnamed.StopCallOnTaskRemovedUseCase
import unnamed.TaskRemovalHandler

class TaskRemovalController(
    private val appScope: AppScope,
    private val stopCallOnTaskRemovedUseCase: StopCallOnTaskRemovedUseCase
) : TaskRemovalHandler {

    override fun onTaskRemoved(callInvitation: CallInvitation?) {
        // Launched on appScope because stopCall suspends and this callback cannot.
        appScope.launch { stopCallOnTaskRemovedUseCase.stopCall(callInvitation) }
    }

}
