package com.garrotia.player

import com.garrotia.navigation.IRouter
import unnamed.MediaPlayerListener
import unnamed.ISharePlayerActions
import unnamed.MediaPlayerController2
import unnamed.PlayableMedia
import unnamed.PlayerStateUpdater
import unnamed.ShareTextAction

/**
 * Forwards player display requests to the view delegates reached through [IRouter].
 */
class PlayerPresenter(
    private val mapper: PlayerStateUpdater,
    private val router: IRouter,
) : MediaPlayerController2 {
    override suspend fun loadMedia(media: PlayableMedia) {
        router.callViewDelegateByType<MediaPlayerListener> {
            onMediaChanged(
                media = media,
            )
        }
    }

    override suspend fun loadMediaFromUrl(
        media: PlayableMedia,
        mediaUrl: String,
    ) {
        router.callViewDelegateByType<MediaPlayerListener> {
            onMediaUrlChanged(
                media = media,
                mediaUrl = mediaUrl,
            )
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        // The view receives the mapper's result, not the raw speed, so any conversion of the value
        // happens in PlayerStateUpdater.
        router.callViewDelegateByType<MediaPlayerListener> { onSpeedChanged(mapper.formatSpeed(speed)) }
    }

    override fun stop() {
        // The member reference is the delegate action: it calls onReleased on
        // the resolved MediaPlayerListener with no arguments.
        router.callViewDelegateByType(MediaPlayerListener::onReleased)
    }

    override fun playRecording(recordingLink: String) {
        val recordingFilePlayer = ShareTextAction(recordingLink)
        // Reports the failure to the share delegate when the link can't be opened
        router.openExternalApp(
            recordingFilePlayer,
        ) { router.callViewDelegateByType(ISharePlayerActions::sharePlayerFailed) }
    }
}
