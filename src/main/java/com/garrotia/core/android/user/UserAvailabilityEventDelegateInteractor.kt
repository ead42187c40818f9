/*
 * Runs a wrap-up timer for an availability item on a shared chronometer and reports elapsed
 * seconds to the caller on the IO dispatcher. A start on an idle chronometer resumes it from the
 * part of the wrap-up time already used; a start while it is running sends one tick flagged as an
 * availability change, or stops the chronometer once the maximum is reached.
 */
package com.garrotia.core.android.user

import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AvailabilityItem
import unnamed.AvailabilityTimer
import unnamed.Chronometer
import unnamed.CoroutineDispatchers

class UserAvailabilityEventDelegateInteractor(
    private val chronometer: Chronometer,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers
) : AvailabilityTimer {
    override fun start(
        availabilityItem: AvailabilityItem,
        onTick: suspend (elapsedTime: Int, maxTime: Int, availabilityChanged: Boolean, isInMandatoryTagging: Boolean) -> Unit
    ) {
        // A missing wrap-up config makes the maximum 0, so a start while the chronometer is
        // running stops it at once.
        val maxTime = availabilityItem.wrapUpTimeConfig ?: 0
        val isInMandatoryTagging = availabilityItem.inMandatoryTaggingForTwilioCallSid != null

        if (!chronometer.isRunning()) {
            // The counting starts from the already elapsed part of the wrap-up time instead of zero
            // Multiplied by 1000 because the times are in secs but the chronometer works with millis
            val remainingTime = availabilityItem.remainingWrapUpTime?.times(1000L) ?: 0L
            val configTime = (availabilityItem.wrapUpTimeConfig?.toLong() ?: 0L) * 1000L

            chronometer.resume(
                intervalInMillis = TICK_EVERY_MS,
                alreadyElapsedTime = configTime - remainingTime
            ) { millisElapsed ->
                if (millisElapsed >= configTime) {
                    chronometer.stop()
                }

                // Elapsed time is capped at the config, so the last tick reports exactly the
                // maximum in whole seconds.
                val tick =
                    ((if (millisElapsed <= configTime)
                        millisElapsed
                    else
                        configTime) / 1000L).toInt()

                // Each tick runs onTick in its own coroutine, and the chronometer callback does
                // not wait for it.
                appScope.launch(dispatchers.io) {
                    onTick(
                        tick,
                        maxTime,
                        false,
                        isInMandatoryTagging
                    )
                }
            }
        } else {
            val chronometerDurationInSeconds = (chronometer.getElapsedTime() / 1000L).toInt()

            if (chronometerDurationInSeconds >= maxTime) {
                chronometer.stop()
            } else {
                appScope.launch(dispatchers.io) {
                    onTick(
                        chronometerDurationInSeconds,
                        maxTime,
                        true,
                        isInMandatoryTagging
                    )
                }
            }
        }
    }

    override fun stop() {
        chronometer.stop()
    }

    private companion object {
        const val TICK_EVERY_MS = 1000L
    }
}
