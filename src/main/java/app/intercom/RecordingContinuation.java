package app.intercom;

import android.media.AudioRecord;

import coroutineutil.Resumable;
import suspension.SuspendFrame;

public final class RecordingContinuation extends SuspendFrame {
    public AudioEngine host;
    public AudioRecord recorder;
    public byte[] buffer;
    public int resultLabel;
    public final AudioEngine owner;
    public Object result;
    public RecordingContinuation(AudioEngine audioEngine, Resumable completion) {
        super(completion);
        this.owner = audioEngine;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return AudioEngine.captureLoop(this.owner, null, this);
    }
}
