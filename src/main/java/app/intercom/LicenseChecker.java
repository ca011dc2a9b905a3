/*
 * Defines no behavior, only one shared static array. Because the class is abstract, it cannot be
 * instantiated itself.
 */
package app.intercom;

/**
 * Holds the activation-code salt, masked with 0x5A, that LicenseHandler hashes with the device id.
 * Its value is not part of this source, so no code can be derived and every code is refused.
 */
public abstract class LicenseChecker {
    public static final byte[] maskedSalt = {};
}
