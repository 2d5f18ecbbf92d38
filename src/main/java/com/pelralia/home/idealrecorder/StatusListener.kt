package com.pelralia.home.idealrecorder

/**
 * What IdealRecorder reports, always on the main thread: start, each chunk of samples read, the
 * volume every volumeInterval ms, errors, stop, and where the file was saved (or why it was not).
 */
interface StatusListener {
    fun onStartRecording()

    fun onRecordData(data: ShortArray?, length: Int)

    /**
     * Loudness of the last interval in decibels: about 30 for a quiet room, 50–70 for speech.
     */
    fun onVoiceVolume(volume: Int)

    fun onRecordError(code: Int, errorMsg: String)

    fun onStopRecording()

    fun onFileSaveSuccess(fileUri: String)

    fun onFileSaveFailed(error: String)
}
