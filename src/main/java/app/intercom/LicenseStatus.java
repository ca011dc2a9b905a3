/*
 * The states returned by TrialManager.getLicenseStatus; isLicensed treats only NONE as usable.
 */
package app.intercom;

public enum LicenseStatus {
    NONE,
    EXPIRED,
    CLOCK_ROLLBACK;

    LicenseStatus() {
    }
}
