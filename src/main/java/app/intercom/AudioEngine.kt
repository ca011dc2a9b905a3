/*
 * Runs two-way voice audio at 16 kHz mono 16-bit PCM. start opens a microphone AudioRecord and a
 * speaker AudioTrack, routes output to the built-in speaker and launches one IO coroutine for each
 * side. The capture loop reads 640-byte frames while recording is true and hands copies to
 * onAudioCaptured. Incoming audio goes through enqueuePlayback into a 50-slot channel, which the
 * playback loop drains into the track, pausing after 300 ms of silence. Separate locks guard the
 * recorder side, the track and its playing flag, and the active flag reported through
 * onPlaybackActive; close tears all of it down once and restores the saved audio mode.
 */
package app.intercom

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.MediaRecorder
import kotlin.jvm.internal.Ref
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.os.Build
import android.util.Log
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import java.io.Closeable
import java.io.IOException

/**
 * onError receives a user-facing message string and onPlaybackActive receives true or false on
 * each change of the playback-active state; both are invoked from IO coroutines as well as from
 * callers' threads.
 */
internal class AudioEngine(
    context: Context,
    internal val scope: CoroutineScope,
    private val onAudioCaptured: AudioFrameHandler,
    internal val onError: ModeUpdateTask,
    private val onPlaybackActive: ModeUpdateTask
) : Closeable {
    /**
     * The constructor's context is not stored; only its application context is kept for the audio
     * service lookup.
     */
    private val appContext: Context = context.applicationContext
    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Set by start and cleared by close; audioRecord and captureJob are swapped under captureLock,
     * while audioTrack, playbackJob and playbackQueue are swapped under playbackLock.
     */
    internal var audioRecord: AudioRecord? = null
    internal var audioTrack: AudioTrack? = null
    internal var captureJob: Job? = null
    internal var playbackJob: Job? = null
    internal var playbackQueue: Channel<ByteArray>? = null

    /**
     * Guarded by playbackStateLock, so each false-to-true or true-to-false change is reported to
     * onPlaybackActive exactly once.
     */
    private var playbackActive = false
    /**
     * Whether track.play() has run since the last pause or flush; read and written only under
     * playbackLock.
     */
    private var playing = false
    /**
     * Audio mode and speakerphone state captured by forceSpeakerRoute and put back by
     * restoreAudioMode.
     */
    private var savedAudioMode = AudioManager.MODE_NORMAL
    private var savedSpeakerphone = false
    /**
     * True between forcing the speaker route and restoring it; restoreAudioMode does nothing
     * unless it is set.
     */
    private var speakerForced = false
    private var communicationDeviceSet = false

    /**
     * Becomes true only after start has published the queue and both jobs, and false on close;
     * enqueuePlayback drops frames while it is false.
     */
    @Volatile
    internal var capturing = false

    /**
     * The capture loop reads from the microphone only while this is true; stopCapture, close and a
     * read failure clear it.
     */
    @Volatile
    internal var recording = false

    /**
     * Bumped whenever recording stops, so a capture loop holding an older value abandons the frame
     * it was filling.
     */
    @Volatile
    internal var routeGeneration = 0

    /**
     * One-way flag; once set, both loops exit and the public calls become no-ops or skip the
     * released track.
     */
    @Volatile
    internal var closed = false

    /**
     * Used only by close, so that the closed flag flips exactly once even with concurrent callers.
     */
    internal val routeLock = Any()
    internal val captureLock = Any()
    internal val playbackLock = Any()
    internal val playbackStateLock = Any()

    /**
     * Once a playback write fails, enqueuePlayback drops every later frame for the rest of this
     * engine's life.
     */
    @Volatile
    internal var playbackFailed = false

    /**
     * Opens the microphone and the speaker track (16 kHz mono PCM 16-bit, so a 640-byte frame is
     * 20 ms) and starts the capture and playback loops; capture idles until recording is set.
     * Returns false, after reporting the error, when the audio devices cannot be opened.
     */
    fun start(): Boolean {
        // A closed engine cannot be restarted; a new instance is needed.
        if (closed) return false
        return try {
            val recordBuffer = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val record = AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(recordBuffer, 640 * 4)
            )
            // check throws IllegalStateException, which the catch below turns into an onError
            // report and a false result.
            check(record.state == AudioRecord.STATE_INITIALIZED) { "El micrófono no se pudo abrir" }
            val trackBuffer = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val track = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setSampleRate(16000)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build()
                )
                .setBufferSizeInBytes(maxOf(trackBuffer, 640 * 4))
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build()
            // Holds at most 50 frames; when it is full, trySend in enqueuePlayback fails and the
            // frame is dropped instead of blocking the caller.
            val queue = Channel<ByteArray>(50)
            // The speaker route and saved mode are set up before either loop starts producing or
            // playing audio.
            forceSpeakerRoute()
            val recordRef = Ref.ObjectRef<AudioRecord>().apply { element = record }
            val trackRef = Ref.ObjectRef<AudioTrack>().apply { element = track }
            // The recorder and its job are published under captureLock, matching how close and
            // captureLoop's finally block read and clear them.
            synchronized(captureLock) {
                audioRecord = record
                captureJob = scope.launch(Dispatchers.IO, block = AudioRecordLoop(this, recordRef))
            }
            synchronized(playbackLock) {
                audioTrack = track
                playbackQueue = queue
                playbackJob = scope.launch(Dispatchers.IO, block = AudioPlaybackLoop(this, trackRef, queue))
            }
            // Set last, so enqueuePlayback accepts frames only once playbackQueue exists and the
            // playback job is running.
            capturing = true
            DiagnosticLog.logDebug("AudioEngine", "Motor de audio iniciado")
            true
        } catch (error: Exception) {
            DiagnosticLog.logError("AudioEngine", "No se pudo iniciar el audio", error)
            onError("No se pudo iniciar el audio: ${error.message ?: "error desconocido"}")
            false
        }
    }

    override fun close() {
        var capturedRecordToStop: AudioRecord?
        var capturedCaptureJob: Job?
        synchronized(routeLock) {
            // A second close returns here, so teardown and the audio-mode restore happen only
            // once.
            if (closed) {
                return
            }
            closed = true
            capturing = false
        }
        // Clearing recording and bumping the generation makes a capture loop mid-frame discard its
        // partial data instead of delivering it.
        synchronized(captureLock) {
            recording = false
            routeGeneration++
            capturedRecordToStop = audioRecord
            audioRecord = null
            capturedCaptureJob = captureJob
            captureJob = null
        }
        // The recorder is stopped and the job cancelled outside captureLock; the recorder is
        // released only further down, after the playback side is torn down.
        runCatching { capturedRecordToStop?.stop() }
        capturedCaptureJob?.cancel()

        var capturedPlaybackJob: Job?
        synchronized(playbackLock) {
            capturedPlaybackJob = playbackJob
            playbackJob = null
            // Closing the channel makes a pending receive in playbackLoop throw; since closed is
            // already true, that loop's catch reports no error.
            playbackQueue?.close()
            playbackQueue = null
            val track = audioTrack
            audioTrack = null
            playing = false
            // The track is paused, flushed and released under playbackLock, which playbackLoop
            // also holds around each write, so release cannot overlap a write in progress.
            runCatching {
                if (track?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    track.pause()
                }
                track?.flush()
                track?.release()
            }
        }
        capturedPlaybackJob?.cancel()
        runCatching { capturedRecordToStop?.release() }
        // If audio was still marked active, listeners get one final false.
        synchronized(playbackStateLock) {
            if (playbackActive) {
                playbackActive = false
                onPlaybackActive(false)
            }
        }
        restoreAudioMode()
        DiagnosticLog.logDebug("AudioEngine", "Motor de audio cerrado")
    }

    fun stopCapture() {
        synchronized(captureLock) {
            // The generation only moves when recording was actually on, but stop() is attempted
            // every time and a failure is only logged.
            val wasRecording = recording
            if (wasRecording) {
                recording = false
                routeGeneration++
            }
            val stopError = runCatching { audioRecord?.stop() }.exceptionOrNull()
            if (stopError != null) {
                Log.w("AudioEngine", "AudioRecord.stop() informó ${stopError.message}")
            }
            if (wasRecording) {
                DiagnosticLog.logDebug("AudioEngine", "Captura de micrófono detenida")
            }
        }
    }

    internal suspend fun captureLoop(record: AudioRecord) {
        // 640 bytes is 320 16-bit samples, which is 20 ms at 16 kHz.
        val pcmFrame = ByteArray(640)
        try {
            while (currentCoroutineContext().isActive && !closed) {
                if (!recording) {
                    // With recording off, the loop polls every 10 ms instead of blocking in read.
                    delay(10)
                    continue
                }
                // Una captura detenida o reiniciada cambia la generación y descarta la trama en curso.
                val captureSessionGeneration = routeGeneration
                var bytesRead = 0
                var readError: IOException? = null
                // Blocking reads may return fewer bytes than asked, so reads repeat until the
                // frame is full or the session changes.
                while (
                    bytesRead < pcmFrame.size &&
                    recording &&
                    captureSessionGeneration == routeGeneration &&
                    !closed &&
                    currentCoroutineContext().isActive
                ) {
                    val read = record.read(
                        pcmFrame,
                        bytesRead,
                        pcmFrame.size - bytesRead,
                        AudioRecord.READ_BLOCKING
                    )
                    if (read > 0) {
                        bytesRead += read
                        continue
                    }
                    // A zero-byte read is retried without advancing.
                    if (read == 0) {
                        continue
                    }
                    // A negative result counts as a failure only while this capture session is
                    // still current; after stopCapture or close it is just the stopped recorder
                    // returning.
                    if (recording && captureSessionGeneration == routeGeneration && !closed) {
                        readError = IOException("AudioRecord devolvió el error $read")
                    }
                    break
                }
                if (readError != null) {
                    // The error is reported and recording is turned off only if no stop happened
                    // meanwhile; the outer loop then idles until recording is set again.
                    if (recording && captureSessionGeneration == routeGeneration) {
                        recording = false
                        DiagnosticLog.logError("AudioEngine", "Fallo durante la captura", readError)
                        onError("Se interrumpió el micrófono: ${readError.message ?: "error desconocido"}")
                    }
                    continue
                }
                // Frames that are incomplete or belong to a stale session are dropped here.
                if (!recording ||
                    captureSessionGeneration != routeGeneration ||
                    bytesRead != pcmFrame.size ||
                    closed
                ) {
                    continue
                }
                // pcmFrame is reused for the next read, so the handler gets its own copy.
                onAudioCaptured(pcmFrame.copyOf())
            }
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so the coroutine ends normally instead of being reported as
            // a microphone failure.
            throw cancelled
        } catch (error: Exception) {
            if (recording && !closed) {
                recording = false
                DiagnosticLog.logError("AudioEngine", "Fallo durante la captura", error)
                onError("Se interrumpió el micrófono: ${error.message ?: "error desconocido"}")
            }
        } finally {
            // The shared buffer is zeroed on exit so the last captured audio does not stay in
            // memory.
            pcmFrame.fill(0)
            val currentJob = currentCoroutineContext()[Job]
            synchronized(captureLock) {
                // captureJob is cleared only if it still points at this coroutine, so a job
                // started by a later start call is left alone.
                if (captureJob === currentJob) {
                    captureJob = null
                }
            }
        }
    }

    @Suppress("CognitiveComplexMethod")
    internal suspend fun playbackLoop(track: AudioTrack, queue: Channel<ByteArray>) {
        // En reposo se espera sin límite; con audio en curso, el timeout detecta el silencio.
        var waitWithoutTimeout = true
        try {
            while (currentCoroutineContext().isActive && !closed) {
                val encodedFrame = if (waitWithoutTimeout) {
                    queue.receive()
                } else {
                    // A null result means no frame arrived within 300 ms; the track is paused and
                    // flushed, and the inactive state is reported.
                    withTimeoutOrNull(300L) {
                        queue.receive()
                    }
                }
                if (encodedFrame == null) {
                    synchronized(playbackLock) {
                        if (!closed && playing) {
                            runCatching {
                                if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                                    track.pause()
                                }
                                track.flush()
                            }
                            playing = false
                        }
                    }
                    val shouldNotifyInactive = synchronized(playbackStateLock) {
                        if (playbackActive) {
                            playbackActive = false
                            true
                        } else {
                            false
                        }
                    }
                    if (shouldNotifyInactive) {
                        onPlaybackActive(false)
                    }
                    waitWithoutTimeout = true
                    continue
                }
                // After any received frame the next wait uses the timeout, so 300 ms without data
                // counts as the end of playback.
                waitWithoutTimeout = false
                if (encodedFrame.isEmpty()) {
                    continue
                }
                var writtenBytes = 0
                while (
                    writtenBytes < encodedFrame.size &&
                    currentCoroutineContext().isActive &&
                    !closed
                ) {
                    // Each write runs under playbackLock, so close and clearPlayback cannot flush
                    // or release the track mid-write; play() is called lazily before the first
                    // write after a pause.
                    val written = synchronized(playbackLock) {
                        if (closed) {
                            -1
                        } else {
                            if (!playing) {
                                track.play()
                                playing = true
                            }
                            track.write(encodedFrame, writtenBytes, encodedFrame.size - writtenBytes, AudioTrack.WRITE_BLOCKING)
                        }
                    }
                    // A negative write result becomes an IOException, which the catch below turns
                    // into playbackFailed and an onError report.
                    if (written < 0) {
                        throw IOException("AudioTrack devolvió el error $written")
                    }
                    // A zero-byte write ends this frame, and any unwritten remainder is dropped.
                    if (written == 0) {
                        break
                    }
                    writtenBytes += written
                }
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            // Errors after close, such as receiving from the closed queue, are ignored without a
            // report.
            if (!closed) {
                playbackFailed = true
                DiagnosticLog.logError("AudioEngine", "Fallo durante la reproducción", error)
                onError("Se interrumpió el altavoz: ${error.message ?: "error desconocido"}")
                synchronized(playbackLock) {
                    playing = false
                }
                val shouldNotifyInactive = synchronized(playbackStateLock) {
                    if (playbackActive) {
                        playbackActive = false
                        true
                    } else {
                        false
                    }
                }
                if (shouldNotifyInactive) {
                    onPlaybackActive(false)
                }
            }
        }
    }

    fun enqueuePlayback(encodedFrame: ByteArray) {
        // Frames shorter than one 16-bit sample are ignored, as are all frames once the engine is
        // closed, not started or failed.
        if (closed || !capturing || playbackFailed || encodedFrame.size < 2) {
            return
        }
        // An odd trailing byte is cut so only whole samples are queued; for example, 641 bytes
        // become 640.
        val validByteCount =
            encodedFrame.size - (encodedFrame.size % 2)
        if (validByteCount <= 0) {
            return
        }
        val queue = playbackQueue ?: return
        // The queued copy is independent of the caller's array, which the caller may reuse.
        val queuedFrame = encodedFrame.copyOf(validByteCount)
        // trySend never blocks; it fails when the queue is full or closed, and the frame is then
        // dropped.
        val accepted = queue.trySend(queuedFrame)
        if (accepted.isFailure) {
            Log.w("AudioEngine", "La cola de reproducción está cerrada; se descarta audio")
            return
        }
        // onPlaybackActive(true) fires only on the transition from inactive, not once per frame.
        val shouldNotifyActive = synchronized(playbackStateLock) {
            if (!playbackActive) {
                playbackActive = true
                true
            } else {
                false
            }
        }
        if (shouldNotifyActive) {
            onPlaybackActive(true)
        }
    }

    fun clearPlayback() {
        // Descarta el audio pendiente en la cola y el que ya tiene el AudioTrack.
        val clearedQueue = playbackQueue
        if (clearedQueue != null) {
            // tryReceive fails once the queue is empty, so this drain ends without waiting for new
            // frames.
            while (clearedQueue.tryReceive().isSuccess) {
                // Vacía la cola sin bloquear.
            }
        }
        var shouldNotifyInactive = false
        synchronized(playbackLock) {
            // After close the track has already been released, so it is not touched.
            if (!closed) {
                audioTrack?.let { track ->
                    runCatching {
                        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                            track.pause()
                        }
                        track.flush()
                    }
                }
            }
            playing = false
        }
        synchronized(playbackStateLock) {
            if (playbackActive) {
                playbackActive = false
                shouldNotifyInactive = true
            }
        }
        if (shouldNotifyInactive) {
            onPlaybackActive(false)
        }
    }

    fun forceSpeakerRoute() {
        try {
            with(audioManager) {
                // Guarda el estado previo para restaurarlo al cerrar.
                savedAudioMode = mode
                savedSpeakerphone = isSpeakerphoneOn
                mode = AudioManager.MODE_IN_COMMUNICATION
                // Set right after the mode changes, so a failure in the later steps still leaves
                // restoreAudioMode able to put the saved mode back.
                speakerForced = true
                runCatching { stopBluetoothSco() }
                @Suppress("DEPRECATION")
                isBluetoothScoOn = false
                @Suppress("DEPRECATION")
                isSpeakerphoneOn = true
                // On Android 12 and later, the built-in speaker is also chosen as the
                // communication device.
                selectBuiltInSpeaker()
                logAudioRoute("Ruta de audio configurada")
            }
        } catch (error: Exception) {
            Log.w("AudioEngine", "No se pudo forzar el altavoz", error)
        }
    }

    fun enforceProtectedSpeakerRoute() {
        // Until the route has been forced, the full path runs so the previous state gets saved
        // first; otherwise the route is reapplied without overwriting the saved mode with the
        // communication mode.
        if (!speakerForced) {
            forceSpeakerRoute()
            return
        }
        try {
            with(audioManager) {
                runCatching { stopBluetoothSco() }
                @Suppress("DEPRECATION")
                isBluetoothScoOn = false
                @Suppress("DEPRECATION")
                isSpeakerphoneOn = true
                selectBuiltInSpeaker()
                logAudioRoute("Altavoz reafirmado antes de PTT")
            }
        } catch (error: Exception) {
            Log.w("AudioEngine", "No se pudo reafirmar el altavoz", error)
        }
    }

    fun restoreAudioMode() {
        if (!speakerForced) {
            return
        }
        // Cleared before restoring, so a failed restore is logged once and not retried.
        speakerForced = false
        @Suppress("SwallowedException")
        val error = runCatching {
            // The communication device is cleared only when selectBuiltInSpeaker actually set it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && communicationDeviceSet) {
                audioManager.clearCommunicationDevice()
            }
            communicationDeviceSet = false
            @Suppress("DEPRECATION")
            run { audioManager.isSpeakerphoneOn = savedSpeakerphone }
            // The mode is restored last, after the device and the speakerphone flag.
            audioManager.mode = savedAudioMode
        }.exceptionOrNull()
        if (error != null) {
            Log.w("AudioEngine", "No se pudo restaurar el modo de audio", error)
        }
    }

    fun logAudioRoute(event: String) = with(audioManager) {
        // The communication device can only be queried from Android 12 onward; older versions log
        // it as not exposed.
        val communicationDevice =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) communicationDevice else null
        val communicationDeviceDescription = communicationDevice?.let {
            "${it.type}:${it.productName}"
        } ?: "no expuesto"
        DiagnosticLog.logDebug(
            "AudioEngine",
            "$event: " +
                "mode=$mode, altavoz=$isSpeakerphoneOn, SCO=$isBluetoothScoOn, " +
                "dispositivo=$communicationDeviceDescription"
        )
    }

    fun selectBuiltInSpeaker() {
        // Below Android 12 only the speakerphone flag set by the callers applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        // Without a built-in speaker among the available devices, this returns and leaves
        // communicationDeviceSet unchanged.
        val speaker = audioManager.availableCommunicationDevices.firstOrNull {
            it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        } ?: return
        // The result is kept so restoreAudioMode clears the device only after a successful set.
        communicationDeviceSet = audioManager.setCommunicationDevice(speaker)
        if (!communicationDeviceSet) {
            Log.w(
                "AudioEngine",
                "El sistema rechazó el altavoz integrado como ruta de comunicación"
            )
        }
    }
}
