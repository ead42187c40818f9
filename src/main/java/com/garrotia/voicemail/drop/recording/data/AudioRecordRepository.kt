package com.garrotia.voicemail.drop.recording.data

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import java.io.File
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import unnamed.CaptureState
import unnamed.CoroutineDispatchers
import unnamed.RecordRepository

/**
 * Records the microphone into the app's cache, one file per recording type (its config's file
 * name). While recording it reports the loudness and the elapsed time; it stops on [stop] or at
 * the config's length cap.
 */
class AudioRecordRepository(
    private val context: Context,
    private val dispatchers: CoroutineDispatchers,
) : RecordRepository {

    @Volatile
    private var stopRequested = false

    fun startRecording(config: AudioRecordingConfig): Flow<CaptureState> = flow {
        val file = File(context.cacheDir, config.fileName).apply { delete() }
        val recorder = createRecorder(config, file)
        stopRequested = false
        try {
            recorder.prepare()
            recorder.start()
            emit(CaptureState.Initialized)
        } catch (e: Throwable) {
            recorder.release()
            throw e
        }

        val startedAt = SystemClock.elapsedRealtime()
        var elapsed = 0L
        var samples = 0
        var sumOfSquares = 0.0
        try {
            while (!stopRequested && elapsed < config.maxDurationMillis) {
                delay(SAMPLE_INTERVAL_MILLIS)
                elapsed = SystemClock.elapsedRealtime() - startedAt
                // maxAmplitude is the peak since the previous call, 0..32767.
                val amplitude = recorder.maxAmplitude / MAX_AMPLITUDE
                samples++
                sumOfSquares += amplitude * amplitude
                emit(
                    CaptureState.Recording(
                        maxAmplitude = amplitude,
                        rmsAmplitude = sqrt(sumOfSquares / samples).toFloat(),
                        elapsed = elapsed,
                        isLimitReached = elapsed >= config.maxDurationMillis,
                    )
                )
            }
            recorder.stop()
        } finally {
            recorder.release()
        }
        emit(CaptureState.Finished(path = file.path, elapsed = elapsed, isLimitReached = elapsed >= config.maxDurationMillis))
    }.flowOn(dispatchers.io)

    /** Ends the recording in progress; its flow then reports it finished. */
    fun stop() {
        stopRequested = true
    }

    /** Deletes the recorded voicemail greeting (the voicemail drop recording). */
    override suspend fun deleteRecording() {
        withContext(dispatchers.io) {
            File(context.cacheDir, AudioRecordingConfig.VoicemailDrop.fileName).delete()
        }
    }

    @Suppress("DEPRECATION")
    private fun createRecorder(config: AudioRecordingConfig, file: File): MediaRecorder {
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        when (config.format) {
            AudioRecordingConfig.AudioFormat.OGG_OPUS -> {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.OGG)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS)
            }
            // Android has no MP3 encoder: the greeting is recorded as AAC in an MPEG-4 file.
            AudioRecordingConfig.AudioFormat.MP3 -> {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }
        }
        recorder.setAudioSamplingRate(config.sampleRate)
        recorder.setOutputFile(file.path)
        return recorder
    }

    private companion object {
        const val SAMPLE_INTERVAL_MILLIS = 100L
        const val MAX_AMPLITUDE = 32767f
    }
}
