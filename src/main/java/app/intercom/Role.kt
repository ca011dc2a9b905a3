/*
 * Only the entries are declared here; any behavior for a role lives in the code that switches on
 * them.
 */
package app.intercom

/**
 * The intercom's mode as the screens show it. Callers dispatch on the ordinals, so the order is
 * fixed: SEARCHING 0, CONNECTING 1, SERVER 2 (hub), CLIENT 3, RECONNECTING 4.
 */
enum class Role {
    SEARCHING,
    CONNECTING,
    SERVER,
    CLIENT,
    RECONNECTING,
}
