package app.intercom;

import android.media.AudioTrack;

import coroutineutil.Resumable;
import kotlinx.coroutines.channels.Channel;
import suspension.SuspendFrame;

public final class PlaybackContinuation extends SuspendFrame {
    public AudioEngine host;
    public AudioTrack player;
    public Channel channel;
    public int resultLabel;
    public final AudioEngine owner;
    public Object result;
    public PlaybackContinuation(AudioEngine audioEngine, Resumable completion) {
        super(completion);
        this.owner = audioEngine;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return AudioEngine.playbackLoop(this.owner, null, null, this);
    }
}
