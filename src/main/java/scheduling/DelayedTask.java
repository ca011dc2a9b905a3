/*
 * Fails a pending Wi-Fi Direct connect when it runs, unless one of three checks stops it. It does
 * nothing if the wrapper is closed, if the wrapper's connectGeneration no longer equals the
 * generation captured at construction, or if a group is active.
 */
package scheduling;

import app.intercom.WifiDirectWrapper;

/**
 * Connect timeout posted 18 s after a Wi-Fi Direct invitation was sent (kind 1): if that connect
 * is still the current one and no group has formed, the connection fails.
 */
public final class DelayedTask implements Runnable {
    public final int generation;
    public final int kind;
    public final WifiDirectWrapper wrapper;

    public DelayedTask(int generation, int kind, WifiDirectWrapper wrapper) {
        this.generation = generation;
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        WifiDirectWrapper w = this.wrapper;
        if (w.closed || this.generation != w.connectGeneration || w.groupActive) {
            return;
        }
        // timeoutTask is cleared before failConnection runs, so the wrapper no longer holds this
        // spent task while it handles the failure.
        w.timeoutTask = null;
        w.failConnection("El otro vehículo no respondió a la invitación de Wi-Fi Direct.");
    }
}
