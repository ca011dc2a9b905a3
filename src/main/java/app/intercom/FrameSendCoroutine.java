package app.intercom;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends a single frame on the hub. invoke builds a fresh instance for each
 * call, so the captured type and payload are never shared.
 */
public final class FrameSendCoroutine extends k1.i_2 implements p1.e_2 {
    public final HubClient hub;
    public final FrameType type;
    public final byte[] payload;

    public FrameSendCoroutine(HubClient hubClient, FrameType frameType, byte[] payload, i1.e_2 continuation) {
        super(2, continuation);
        this.hub = hubClient;
        this.type = frameType;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        FrameSendCoroutine coroutine = (FrameSendCoroutine) create((CoroutineScope) coroutineScope, (i1.e_2) continuation);
        e1.k_2 unit = e1.k_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final i1.e_2 create(Object value, i1.e_2 continuation) {
        return new FrameSendCoroutine(this.hub, this.type, this.payload, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        L0.b_2.T(result);
        this.hub.sendFrame(this.type, this.payload);
        return e1.k_2.a;
    }
}
