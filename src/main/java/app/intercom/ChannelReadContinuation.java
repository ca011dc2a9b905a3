package app.intercom;

import coroutineutil.Resumable;
import kotlinx.coroutines.channels.ChannelIterator;
import suspension.SuspendFrame;

public final class ChannelReadContinuation extends SuspendFrame {
    public ChannelIterator iterator;
    public FrameSocket currentItem;
    public VehicleConnection host;
    public int resultLabel;
    public final VehicleConnection owner;
    public Object result;
    public ChannelReadContinuation(VehicleConnection vehicleConnection, Resumable completion) {
        super(completion);
        this.owner = vehicleConnection;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return VehicleConnection.pumpOutbox(this.owner, null, this);
    }
}
