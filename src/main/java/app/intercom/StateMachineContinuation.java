package app.intercom;

import i1.e_2;
import k1.c_2;

/**
 * Continuation for HubClient.runSession; it holds the locals that must survive between suspension
 * points.
 */
public final class StateMachineContinuation extends c_2 {
    public HubClient machine;
    public String stepName;
    public int counter;
    public int index;
    public Object result;
    public int label;
    public final HubClient hubClient;

    public StateMachineContinuation(HubClient hubClient, e_2 completion) {
        super(completion);
        this.hubClient = hubClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set, so any state number already in label is kept.
        this.label |= Integer.MIN_VALUE;
        return HubClient.runSession(this.hubClient, this);
    }
}
