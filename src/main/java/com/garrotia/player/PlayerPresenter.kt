package com.garrotia.player

import com.garrotia.navigation.IRouter
import unnamed.IPlayerActions2
import unnamed.ISharePlayerActions
import unnamed.MediaPlayerController2
import unnamed.PlayerMapper
import unnamed.PlayerMedia
import unnamed.ShareContentLink

/**
 * Forwards player display requests to the view delegates reached through [IRouter].
 */
class PlayerPresenter(
    private val mapper: PlayerMapper,
    private val router: IRouter,
) : MediaPlayerController2 {
    override suspend fun displayAudioLoader(media: PlayerMedia) {
        router.callViewDelegateByType<IPlayerActions2> {
            displayAudioLoader(
                media = media,
            )
        }
    }

    override suspend fun setupPlayerMedia(
        media: PlayerMedia,
        mediaUrl: String,
    ) {
        router.callViewDelegateByType<IPlayerActions2> {
            setupPlayerMedia(
                media = media,
                mediaUrl = mediaUrl,
            )
        }
    }

    override fun displayPlaybackSpeed(speed: Float) {
        // The view receives the mapper's result, not the raw speed, so any conversion of the value
        // happens in PlayerMapper.
        router.callViewDelegateByType<IPlayerActions2> { displayPlaybackSpeed(mapper.mapPlaybackSpeed(speed)) }
    }

    override fun displayDownloadRecordingError() {
        // The member reference is the delegate action: it calls displayDownloadRecordingError on
        // the resolved IPlayerActions2 with no arguments.
        router.callViewDelegateByType(IPlayerActions2::displayDownloadRecordingError)
    }

    override fun openSharePlayerContentLink(recordingLink: String) {
        val recordingFilePlayer = ShareContentLink(recordingLink)
        // Reports the failure to the share delegate when the link can't be opened
        router.openExternalApp(
            recordingFilePlayer,
        ) { router.callViewDelegateByType(ISharePlayerActions::sharePlayerFailed) }
    }
}
