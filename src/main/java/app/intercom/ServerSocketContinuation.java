package app.intercom;

import coroutineutil.Resumable;
import suspension.SuspendFrame;

import java.net.ServerSocket;

public final class ServerSocketContinuation extends SuspendFrame {
    public HubServer host;
    public ServerSocket serverSocket;
    public int resultLabel;
    public final HubServer owner;
    public Object result;
    public ServerSocketContinuation(HubServer hubServer, Resumable completion) {
        super(completion);
        this.owner = hubServer;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return HubServer.acceptLoop(this.owner, null, this);
    }
}
