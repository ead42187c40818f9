/*
 * Runs an action with the latest text once input stays unchanged for a set delay; every change
 * cancels the pending coroutine and schedules a new one on the main dispatcher.
 */
package com.garrotia.design.input

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class DebounceTextWatcher(private val delayInMillis: Long, private val action: (String) -> Unit) : TextWatcher {

    private var debounceJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(inputContent: CharSequence?, start: Int, before: Int, count: Int) {
        val typedText = inputContent.toString()
        // With a 300 ms delay and edits at 0 and 100 ms, the first job is cancelled, so the action
        // runs once, near 400 ms, with the second text.
        debounceJob?.cancel()
        val job = Job()
        debounceJob = job

        CoroutineScope(Dispatchers.Main + job).launch {
            delay(delayInMillis)
            action.invoke(typedText)
            job.cancel()
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
