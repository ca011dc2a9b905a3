/*
 * Six error categories, as bare constants with no fields or behaviour.
 */
package app.intercom;

public enum WifiErrorKind {
    DISCOVERY,
    CONNECT,
    GROUP_INFO,
    CHANNEL,
    PERMISSIONS,
    SYSTEM
}
