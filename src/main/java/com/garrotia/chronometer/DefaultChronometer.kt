/*
 * Keeps a repeating tick loop on the application scope that reports time elapsed since a start
 * point on the monotonic elapsed-realtime clock. Both start and resume go through computeTime,
 * which cancels any earlier loop before launching a new one, and stop cancels the loop and clears
 * the running flag.
 */
package com.garrotia.chronometer

import android.os.SystemClock
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.ApplicationScope
import unnamed.Chronometer

internal class DefaultChronometer(
    private val appScope: ApplicationScope,
) : Chronometer {
    private var timerJob: Job? = null
    private var running = false
    private var startTime: Long = 0

    override fun start(intervalInMillis: Long, onChronometerTick: (Long) -> Unit) {
        computeTime(intervalInMillis, 0, onChronometerTick)
    }

    override fun isRunning() = running

    override fun resume(
        intervalInMillis: Long,
        alreadyElapsedTime: Long,
        onChronometerTick: (Long) -> Unit
    ) {
        computeTime(intervalInMillis, alreadyElapsedTime, onChronometerTick)
    }

    fun computeTime(
        intervalInMillis: Long,
        alreadyElapsedTime: Long,
        onChronometerTick: (Long) -> Unit
    ) {
        timerJob?.cancel()
        // Backdating the start by alreadyElapsedTime makes timing continue from it: resuming with
        // 5000 gives about 5000 on the first tick.
        startTime = SystemClock.elapsedRealtime() - alreadyElapsedTime
        running = true
        timerJob = appScope.launch {
            while (isActive) {
                onChronometerTick(getElapsedTime())
                delay(intervalInMillis)
            }
        }
    }

    override fun stop() {
        running = false
        timerJob?.cancel()
    }

    override fun getElapsedTime(): Long = SystemClock.elapsedRealtime() - startTime
}
