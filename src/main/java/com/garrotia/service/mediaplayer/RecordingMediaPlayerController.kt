/*
 * Turns media player events into calls on the MediaPlayerListener view delegate that the router
 * finds, each made in a coroutine launched on appScope. Playing starts the chronometer with 100L,
 * and each tick sends the current position as onMediaSeeked. Error, reset, completion and pause
 * stop it. Ready and buffering leave it running.
 */
package com.garrotia.service.mediaplayer

import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.Chronometer
import unnamed.MediaEventListener
import unnamed.MediaPlayerListener
import unnamed.Op1Extension

class RecordingMediaPlayerController(
    private val appScope: AppScope,
    private val router: IRouter,
    private val chronometerUseCase: Chronometer
) : MediaEventListener {
    override fun onMediaPlayerError(media: Op1Extension) {
        chronometerUseCase.stop()
        appScope.launch {
            router.callViewDelegateByType<MediaPlayerListener> { onMediaError(media) }
        }
    }

    override fun onMediaPlayerPlaying(
        media: Op1Extension,
        getCurrentPosition: suspend () -> Long
    ) {
        // On every chronometer tick, report the current playback position.
        chronometerUseCase.start(100L) {
            // getCurrentPosition suspends, so each tick reads the position in its own coroutine on
            // appScope.
            appScope.launch {
                val currentPosition = getCurrentPosition()
                notifyElapsedTimeChanged(media, currentPosition)
            }
        }
        appScope.launch {
            router.callViewDelegateByType<MediaPlayerListener> { onMediaStarted(media) }
        }
    }

    override fun onMediaPlayerReady(
        media: Op1Extension,
        duration: Long,
        getCurrentPosition: suspend () -> Long
    ) {
        // The position is read once here and sent along with the duration to onMediaPlayed.
        appScope.launch {
            val position = getCurrentPosition()
            router.callViewDelegateByType<MediaPlayerListener> { onMediaPlayed(media, duration, position) }
        }
    }

    /**
     * Buffering does not stop the chronometer, so position reports keep coming while it buffers.
     */
    override fun onMediaPlayerBuffering(media: Op1Extension) {
        appScope.launch {
            router.callViewDelegateByType<MediaPlayerListener> { onMediaChanged(media) }
        }
    }

    /**
     * Launches no coroutine of its own and runs in its caller's; its only caller is the tick
     * coroutine above.
     */
    private fun notifyElapsedTimeChanged(
        media: Op1Extension,
        currentPosition: Long,
    ) = router.callViewDelegateByType<MediaPlayerListener> { onMediaSeeked(media, currentPosition) }

    /**
     * Reset, like completion, pause and error, stops the chronometer before the view is notified.
     */
    override fun onMediaPlayerReset(media: Op1Extension) {
        chronometerUseCase.stop()
        appScope.launch {
            router.callViewDelegateByType<MediaPlayerListener> { onMediaStopped(media) }
        }
    }

    override fun onMediaPlayerCompleted(media: Op1Extension) {
        chronometerUseCase.stop()
        appScope.launch {
            router.callViewDelegateByType<MediaPlayerListener> { onMediaCompleted(media) }
        }
    }

    override fun onMediaPlayerPaused(media: Op1Extension) {
        chronometerUseCase.stop()
        appScope.launch {
            router.callViewDelegateByType<MediaPlayerListener> { onMediaPaused(media) }
        }
    }
}
