/*
 * Each code is its ordinal plus one. For example, AUDIO has ordinal 2 and code 3, so inserting an
 * entry shifts both values of every entry after it.
 */
package app.intercom

/**
 * Kind of an intercom frame; `code` is the byte written on the wire. The hub dispatches on the
 * ordinals (AUDIO 2, TX_START 3, TX_END 4, PING 7), so the order is fixed.
 */
enum class FrameType(@JvmField val code: Int) {
    HELLO(1),
    WELCOME(2),
    AUDIO(3),
    TX_START(4),
    TX_END(5),
    BUSY(6),
    PEER_COUNT(7),
    PING(8),
    PONG(9),
}
