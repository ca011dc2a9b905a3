/*
 * Lists the four connection phases, from connecting through reconnecting to stopped.
 */
package app.intercom;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    STOPPED;

    ConnectionState() {
    }
}
