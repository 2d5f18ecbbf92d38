/*
 * Records 16-bit microphone audio to a file. start checks the setup and spawns a worker thread
 * that runs record, which reads chunks from AudioRecord, writes them as little-endian bytes and
 * reports the data and its loudness. The loop ends when stop clears the shared volatile
 * isRecording flag, when a read fails or when maxRecordTime passes. For WAV output a 44-byte gap
 * is reserved first, and writeWavHeader fills it at the end. The config and format must be set
 * before start, which copies them for the worker, and every listener call is posted to the main
 * looper through post.
 */
package com.pelralia.home.idealrecorder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.log10

/**
 * Records 16-bit PCM from the microphone with AudioRecord on a worker thread into the file set
 * by setRecordFilePath, as raw PCM or, with setWavFormat(true), as a WAV file. It reports the
 * volume every volumeInterval ms and stops by itself after maxRecordTime ms. Every callback of the
 * StatusListener runs on the main thread. One recording runs at a time.
 */
class IdealRecorder private constructor() {

    /**
     * AudioRecord parameters: source (MediaRecorder.AudioSource), sample rate in Hz, channel
     * configuration (AudioFormat.CHANNEL_IN_*) and encoding (only ENCODING_PCM_16BIT is read).
     */
    class RecordConfig(
        val audioSource: Int = MediaRecorder.AudioSource.MIC,
        val sampleRate: Int = 16000,
        val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
        val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT
    )

    private val mainHandler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var recordConfig = RecordConfig()
    private var recordFilePath: String? = null
    private var isWav = false
    private var maxRecordTime = DEFAULT_MAX_RECORD_TIME
    private var volumeInterval = DEFAULT_VOLUME_INTERVAL
    private var statusListener: StatusListener? = null

    /**
     * It is written by start, stop and the worker and read by the worker's loop, so it is volatile
     * to let a change from stop be seen across threads.
     */
    @Volatile
    private var isRecording = false

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun setRecordFilePath(path: String) {
        recordFilePath = path
    }

    fun setWavFormat(wav: Boolean) {
        isWav = wav
    }

    /**
     * A null config keeps the one already set (at first 16 kHz mono from the microphone).
     */
    fun setRecordConfig(config: RecordConfig?): IdealRecorder {
        if (config != null) recordConfig = config
        return this
    }

    fun setMaxRecordTime(maxRecordTime: Long): IdealRecorder {
        this.maxRecordTime = maxRecordTime
        return this
    }

    fun setVolumeInterval(volumeInterval: Long): IdealRecorder {
        this.volumeInterval = volumeInterval
        return this
    }

    fun setStatusListener(listener: StatusListener?) {
        statusListener = listener
    }

    /**
     * Starts a recording; returns false, and reports onRecordError, when one is already running,
     * no file path is set or the microphone permission is missing.
     */
    fun start(): Boolean {
        val path = recordFilePath
        val ctx = context
        when {
            // When a recording is already running, start returns false without reporting an error.
            isRecording -> return false
            path.isNullOrEmpty() -> {
                postError(ERROR_NO_FILE, "没有设置录音文件路径")
                return false
            }
            // The permission check needs the context from init; without one, the check is skipped.
            ctx != null && ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED -> {
                postError(ERROR_NO_PERMISSION, "没有录音权限")
                return false
            }
        }
        isRecording = true
        // These are copied into locals so that later setter calls don't change the recording under
        // way, whereas maxRecordTime and volumeInterval are read live by the loop.
        val config = recordConfig
        val wav = isWav
        Thread({ record(path!!, config, wav) }, "IdealRecorder").start()
        return true
    }

    /**
     * Ends the running recording; the file is then finished and reported on the main thread.
     */
    fun stop() {
        isRecording = false
    }

    private fun record(path: String, config: RecordConfig, wav: Boolean) {
        val minBufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat)
        if (minBufferSize <= 0) {
            finishWithError(ERROR_INIT, "录音参数不支持")
            return
        }
        val audioRecord = try {
            // The AudioRecord buffer is twice the minimum the platform reports, and each read
            // below takes only half of it.
            AudioRecord(config.audioSource, config.sampleRate, config.channelConfig, config.audioFormat, minBufferSize * 2)
        } catch (e: Exception) {
            finishWithError(ERROR_INIT, "录音初始化失败：${e.message}")
            return
        }
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            finishWithError(ERROR_INIT, "录音初始化失败")
            return
        }
        val file = File(path)
        val output = try {
            file.parentFile?.mkdirs()
            RandomAccessFile(file, "rw").apply {
                // This truncates any earlier file at the path, then for WAV reserves 44 zero bytes
                // that writeWavHeader overwrites once the data length is known.
                setLength(0)
                if (wav) write(ByteArray(WAV_HEADER_SIZE))
            }
        } catch (e: IOException) {
            audioRecord.release()
            finishWithError(ERROR_FILE, "无法创建录音文件：${e.message}")
            post { statusListener?.onFileSaveFailed(e.message ?: path) }
            return
        }

        var saveError: String? = null
        var dataBytes = 0L
        try {
            audioRecord.startRecording()
            post { statusListener?.onStartRecording() }
            // minBufferSize is in bytes, so half as many shorts fill one read, and bytes holds
            // their 2-byte encoding. For example, 1280 bytes give 640 samples.
            val buffer = ShortArray(minBufferSize / 2)
            val bytes = ByteArray(buffer.size * 2)
            val startTime = SystemClock.elapsedRealtime()
            var lastVolumeTime = startTime
            var squareSum = 0.0
            var sampleCount = 0L
            while (isRecording) {
                val read = audioRecord.read(buffer, 0, buffer.size)
                if (read < 0) {
                    post { statusListener?.onRecordError(ERROR_READ, "读取录音数据失败：$read") }
                    break
                }
                // A read of 0 means no samples yet, and the short sleep keeps the loop from
                // spinning.
                if (read == 0) {
                    Thread.sleep(10)
                } else {
                    for (i in 0 until read) {
                        val sample = buffer[i].toInt()
                        // Samples are stored little-endian, as WAV expects: sample -2 (0xFFFE)
                        // becomes 0xFE then 0xFF.
                        bytes[i * 2] = (sample and 0xff).toByte()
                        bytes[i * 2 + 1] = (sample shr 8 and 0xff).toByte()
                        squareSum += sample.toDouble() * sample
                    }
                    output.write(bytes, 0, read * 2)
                    dataBytes += read * 2
                    sampleCount += read
                    // The next read reuses the buffer before the main thread runs the callback, so
                    // the listener gets its own copy.
                    val chunk = buffer.copyOf(read)
                    post { statusListener?.onRecordData(chunk, read) }
                }
                val now = SystemClock.elapsedRealtime()
                if (now - lastVolumeTime >= volumeInterval) {
                    // The volume is the interval's mean square in dB of raw sample units. If every
                    // sample is 100, the mean square is 10000 and the volume is 40, while silence
                    // or no samples gives 0. The sums restart after each report.
                    val volume = if (sampleCount == 0L || squareSum <= 0.0) 0 else (10 * log10(squareSum / sampleCount)).toInt()
                    post { statusListener?.onVoiceVolume(volume) }
                    lastVolumeTime = now
                    squareSum = 0.0
                    sampleCount = 0L
                }
                // The time limit is checked once per pass, so a recording can run one read past
                // maxRecordTime.
                if (now - startTime >= maxRecordTime) break
            }
            // The header is written only after the loop, when dataBytes is final, and it is
            // skipped if an exception ended the loop.
            if (wav) writeWavHeader(output, dataBytes, config)
        } catch (e: Exception) {
            saveError = e.message ?: e.toString()
        } finally {
            try {
                audioRecord.stop()
            } catch (e: IllegalStateException) {
                // never started
            }
            audioRecord.release()
            try {
                output.close()
            } catch (e: IOException) {
                if (saveError == null) saveError = e.message ?: e.toString()
            }
        }
        // The flag is cleared here as well because the loop can also end on its own, through the
        // time limit or a read error, and clearing it lets start run again.
        isRecording = false
        post { statusListener?.onStopRecording() }
        val error = saveError
        if (error == null) {
            post { statusListener?.onFileSaveSuccess(path) }
        } else {
            post { statusListener?.onFileSaveFailed(error) }
        }
    }

    private fun writeWavHeader(output: RandomAccessFile, dataBytes: Long, config: RecordConfig) {
        // Any channel configuration other than CHANNEL_IN_STEREO counts as one channel. With 16
        // kHz mono, the byte rate is 16000·1·16/8 = 32000 and the block align is 2.
        val channels = if (config.channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bitsPerSample = 16
        val byteRate = config.sampleRate * channels * bitsPerSample / 8
        val header = ByteArray(WAV_HEADER_SIZE)
        fun putString(offset: Int, s: String) = s.toByteArray(Charsets.US_ASCII).copyInto(header, offset)
        fun putInt(offset: Int, v: Long) {
            for (i in 0 until 4) header[offset + i] = (v shr (8 * i) and 0xff).toByte()
        }
        fun putShort(offset: Int, v: Int) {
            header[offset] = (v and 0xff).toByte()
            header[offset + 1] = (v shr 8 and 0xff).toByte()
        }
        putString(0, "RIFF")
        // The RIFF chunk size is the file length minus 8, meaning the 36 header bytes after it
        // plus the data. For example, 32000 data bytes give 32036.
        putInt(4, 36 + dataBytes)
        putString(8, "WAVE")
        putString(12, "fmt ")
        putInt(16, 16)
        // This is a 16-byte fmt chunk with format 1, which is PCM.
        putShort(20, 1)
        putShort(22, channels)
        putInt(24, config.sampleRate.toLong())
        putInt(28, byteRate.toLong())
        putShort(32, channels * bitsPerSample / 8)
        putShort(34, bitsPerSample)
        putString(36, "data")
        putInt(40, dataBytes)
        // This overwrites the reserved zero bytes at the start, since the file pointer sits at the
        // end of the data.
        output.seek(0)
        output.write(header)
    }

    /**
     * Used for setup failures on the worker thread, so that the flag set by start is cleared and a
     * new start is possible.
     */
    private fun finishWithError(code: Int, msg: String) {
        isRecording = false
        postError(code, msg)
    }

    private fun postError(code: Int, msg: String) {
        post { statusListener?.onRecordError(code, msg) }
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    companion object {
        const val ERROR_INIT = 1
        const val ERROR_READ = 2
        const val ERROR_FILE = 3
        const val ERROR_NO_PERMISSION = 4
        const val ERROR_NO_FILE = 5

        private const val WAV_HEADER_SIZE = 44
        private const val DEFAULT_MAX_RECORD_TIME = 60_000L
        private const val DEFAULT_VOLUME_INTERVAL = 200L

        /**
         * One recorder is shared by the whole process and is created on the first getInstance
         * call.
         */
        private val recorder by lazy { IdealRecorder() }

        fun getInstance(): IdealRecorder = recorder
    }
}
