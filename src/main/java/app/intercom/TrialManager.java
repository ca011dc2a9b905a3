/*
 * Decides whether the app may be used from values kept in the "caravaneando_license" preferences,
 * and decrypts license strings. getLicenseStatus checks activation first, then a clock-rollback
 * flag, then the stored trial end time, and isLicensed and isTrialActive both reduce to a status
 * of NONE. parseLicense Base64-decodes a string, decrypts it with AES-GCM and validates the
 * key/value payload, returning a (start, end) pair or null. checkClockRollback tracks the latest
 * system time and sets the rollback flag, and writeFileSafely writes text to a file and syncs it
 * to disk.
 */
package app.intercom;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.ui.caravan.CaravanUiKt;
import collectionutil.CollectionOps;
import kotlin.Pair;
import kotlin.Triple;
import lang.ResultFailure;
import stdlib.Checks;
import textutil.Encodings;
import textutil.NumberParsing;
import textutil.StringOps;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class TrialManager {
    public static final int[] extraData = {};
    public static final int[] keyData = {};
    /**
     * Order matters: activation overrides everything, so an activated install stays NONE even
     * after a rollback or past the trial end. A missing trial end (0) counts as expired. The trial
     * ends at the stored millisecond, so end 1000 with now 1000 gives EXPIRED.
     */
    public static LicenseStatus getLicenseStatus(Context context) {
        Checks.requireParam(context, "context");
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("caravaneando_license", 0);
        Checks.requireValue(sharedPreferences, "getSharedPreferences(...)");
        if (sharedPreferences.getBoolean("is_activated", false)) {
            return LicenseStatus.NONE;
        }
        SharedPreferences sharedPreferences2 = context.getApplicationContext().getSharedPreferences("caravaneando_license", 0);
        Checks.requireValue(sharedPreferences2, "getSharedPreferences(...)");
        if (sharedPreferences2.getBoolean("reloj_atrasado", false)) {
            return LicenseStatus.CLOCK_ROLLBACK;
        }
        long trialEnd = sharedPreferences2.getLong("fecha_vencimiento_prueba", 0L);
        if (trialEnd == 0) {
            return LicenseStatus.EXPIRED;
        }
        return Calendar.getInstance().getTimeInMillis() >= trialEnd ? LicenseStatus.EXPIRED : LicenseStatus.NONE;
    }
    /**
     * Returns null on a wrong prefix, a Base64 error, input of 12 bytes or fewer, a decryption or
     * tag failure, or an invalid payload. Exceptions are caught and turned into failure values.
     */
    public static Pair parseLicense(String licenseString) {
        if (!licenseString.startsWith("")) {
            return null;
        }
        Object decoded;
        try {
            if (licenseString.startsWith("")) {
                licenseString = licenseString.substring("".length());
                Checks.requireValue(licenseString, "substring(...)");
            }
            // Flag 2 is Base64.NO_WRAP, and the text is trimmed before decoding.
            decoded = Base64.decode(StringOps.trim(licenseString).toString(), 2);
        } catch (Throwable th) {
            decoded = CaravanUiKt.createFailure(th);
        }
        byte[] raw = (byte[]) (decoded instanceof ResultFailure ? null : decoded);
        if (raw == null) {
            return null;
        }
        // Twelve bytes or fewer leave nothing after the IV. Short inputs that pass this check
        // still fail in doFinal when the tag is missing.
        if (raw.length <= 12) {
            return null;
        }
        Object parsed;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKeySpec key = createLicenseKey();
            // The first 12 bytes carry the GCM IV
            byte[] iv = Arrays.copyOf(raw, 12);
            Checks.requireValue(iv, "copyOf(...)");
            // Mode 2 is Cipher.DECRYPT_MODE. With a 128-bit tag, doFinal checks the last 16 bytes
            // and throws if the data or key does not match.
            cipher.init(2, key, new GCMParameterSpec(128, iv));
            int size = raw.length;
            CaravanUiKt.checkToIndex(size, raw.length);
            // Everything after the IV is ciphertext followed by the tag, which GCM expects in a
            // single buffer.
            byte[] ciphertextAndTag = Arrays.copyOfRange(raw, 12, size);
            Checks.requireValue(ciphertextAndTag, "copyOfRange(...)");
            byte[] plainBytes = cipher.doFinal(ciphertextAndTag);
            Checks.requireValue(plainBytes, "doFinal(...)");
            parsed = parseLicensePayload(new String(plainBytes, Encodings.defaultCharset));
        } catch (Throwable th) {
            parsed = CaravanUiKt.createFailure(th);
        }
        return (Pair) (!(parsed instanceof ResultFailure) ? parsed : null);
    }
    /** parseLicense in the form MainActivity reads: install time first, expiry third. */
    public static Triple<Long, Object, Long> parseMarker(String text) {
        Pair dates = parseLicense(text);
        // The middle slot of the Triple is always null.
        return dates == null ? null : new Triple<>((Long) dates.getFirst(), null, (Long) dates.getSecond());
    }
    /**
     * Gives the same result as isLicensed; there is no separate trial check here.
     */
    public static boolean isTrialActive(Context context) {
        return isLicensed(context);
    }
    public static boolean isLicensed(Context context) {
        Checks.requireParam(context, "context");
        return getLicenseStatus(context) == LicenseStatus.NONE;
    }
    public static SecretKeySpec markerKey() {
        return createLicenseKey();
    }
    /**
     * Builds a 16-byte AES key by XOR-ing each keyData entry with 90.
     */
    public static SecretKeySpec createLicenseKey() {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) (keyData[i] ^ 90);
        }
        return new SecretKeySpec(key, "AES");
    }
    /**
     * Splits the payload into entries and each entry into at most two parts, dropping entries
     * without exactly two. It then needs three fields, two of which must parse as longs, before
     * the checksum is compared.
     */
    public static Pair parseLicensePayload(String rawData) {
        Pair entry;
        Iterator iterator = StringOps.split(rawData, new char[0], 0, 6).iterator();
        ArrayList result = new ArrayList();
        while (iterator.hasNext()) {
            String entryStr = (String) iterator.next();
            List parts = StringOps.split(entryStr, new char[0], 2, 2);
            if (parts.size() == 2) {
                entry = new Pair(parts.get(0), parts.get(1));
            } else {
                entry = null;
            }
            if (entry != null) {
                result.add(entry);
            }
        }
        Map<String, String> entries = CollectionOps.toMap(result);
        String startStr = entries.get("");
        if (startStr == null) {
            return null;
        }
        Long startTs = NumberParsing.toLongOrNull(startStr);
        if (startTs == null) {
            return null;
        }
        long startVal = startTs;
        String endStr = entries.get("");
        if (endStr == null) {
            return null;
        }
        Long endTs = NumberParsing.toLongOrNull(endStr);
        if (endTs == null) {
            return null;
        }
        long endVal = endTs;
        String expectedCheck = entries.get("");
        if (expectedCheck == null) {
            return null;
        }
        Checks.checkRadix(16);
        // Checksum derived from both timestamps
        String computedCheck = Long.toString((-862048923 * startVal) ^ (771573107 * endVal), 16);
        Checks.requireValue(computedCheck, "toString(...)");
        if (!Checks.equal(expectedCheck, computedCheck)) {
            return null;
        }
        // Only a positive start strictly before the end is accepted, so equal timestamps give
        // null.
        if (startVal > 0 && endVal > startVal) {
            return new Pair(startTs, endTs);
        }
        return null;
    }
    public static void checkTrial(SharedPreferences prefs) {
        checkClockRollback(prefs);
    }
    /**
     * The stored time only moves forward. With a last time of 1,000,000 and now at 850,000, the
     * check gives 970,000 < 1,000,000 and sets the flag. Now at 900,000 gives 1,020,000, which is
     * neither flagged nor stored. This method never clears the flag, and commit() writes
     * synchronously.
     */
    public static void checkClockRollback(SharedPreferences prefs) {
        long currentTime = System.currentTimeMillis();
        long lastSystemTime = prefs.getLong("ultima_fecha_sistema", 0L);
        // A clock more than two minutes behind the last seen time counts as rolled back
        if (lastSystemTime > 0 && currentTime + 120000 < lastSystemTime) {
            // The warning is logged only when the flag is first set.
            if (!prefs.getBoolean("reloj_atrasado", false)) {
                prefs.edit().putBoolean("reloj_atrasado", true).commit();
                DiagnosticLog.logWarning("TrialManager", "El reloj del sistema fue retrocedido: prueba cancelada", null);
                return;
            }
            return;
        }
        if (currentTime > lastSystemTime) {
            prefs.edit().putLong("ultima_fecha_sistema", currentTime).commit();
        }
    }
    public static void writeMarker(File targetFile, String content) {
        writeFileSafely(targetFile, content);
    }
    /**
     * Does nothing for a null file and creates missing parent directories. It writes the text in
     * the default charset and syncs the descriptor so the data reaches storage before returning.
     * Every error, including a failure to open, is caught, and the caller gets no signal.
     */
    public static void writeFileSafely(File targetFile, String content) {
        if (targetFile == null) {
            return;
        }
        FileOutputStream stream;
        try {
            File parentDir = targetFile.getParentFile();
            if (parentDir != null && !parentDir.isDirectory()) {
                parentDir.mkdirs();
            }
            stream = new FileOutputStream(targetFile);
        } catch (Throwable th) {
            CaravanUiKt.createFailure(th);
            return;
        }
        try {
            try {
                byte[] data = content.getBytes(Encodings.defaultCharset);
                Checks.requireValue(data, "getBytes(...)");
                stream.write(data);
                stream.getFD().sync();
            } catch (Throwable th) {
                // Closes the stream with the error attached, then rethrows it to the outer catch.
                Checks.closeFinally(stream, th);
                throw th;
            }
            Checks.closeFinally(stream, null);
        } catch (Throwable th) {
            CaravanUiKt.createFailure(th);
        }
    }
}
