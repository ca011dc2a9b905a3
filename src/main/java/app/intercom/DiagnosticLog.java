/*
 * Keeps an in-memory buffer of timestamped log lines and builds a plain-text diagnostic report
 * from it. Each logDebug, logWarning or logError call appends a line through addEvent and also
 * forwards the message to the Android log. Lines carry the time, thread name and tag. The buffer
 * holds at most 600 lines and drops the oldest first. Every read and write of the buffer
 * synchronizes on the shared lock, so buildReport copies the events while other threads keep
 * logging.
 */
package app.intercom;

import android.os.Build;
import android.util.Log;

import com.velsafen.walkietalkie.MainActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class DiagnosticLog {
    // Most recent log lines for the diagnostic report, capped at 600 entries
    public static final ArrayDeque events = new ArrayDeque();
    /**
     * Monitor for events; addEvent and buildReport both hold it while touching the deque.
     */
    public static final Object lock = new Object();
    /**
     * Both formatters are pinned to the US locale, so digits and separators come out the same on
     * every device.
     */
    public static final DateTimeFormatter timeFormatter;
    public static final DateTimeFormatter dateFormatter;

    static {
        Locale locale = Locale.US;
        timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss.SSS", locale);
        dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", locale);
    }

    /**
     * The line is formatted before the lock is taken, so only the deque update is serialized. For
     * example, tag X logged at 14:03:07.250 on the main thread gives "14:03:07.250 [main] [X]
     * message".
     */
    public static void addEvent(String tag, String message) {
        String line = LocalDateTime.now().format(timeFormatter) + " [" + Thread.currentThread().getName() + "] [" + tag + "] " + message;
        synchronized (lock) {
            ArrayDeque arrayDeque = events;
            // At 600 entries the head is removed before adding, so the 601st line evicts the first
            // and the size never exceeds 600.
            if (arrayDeque.size() >= 600) {
                arrayDeque.removeFirst();
            }
            arrayDeque.addLast(line);
        }
    }

    /**
     * Writes a header from Build fields and the given IntercomState snapshot, then appends every
     * retained event, oldest first, one per line.
     */
    public static String buildReport(MainActivity mainActivity, IntercomState intercomState) {
        Intrinsics.checkNotNullParameter(intercomState, "state");
        StringBuilder sb = new StringBuilder("Caravaneando · diagnóstico\n");
        sb.append("Fecha: " + LocalDateTime.now().format(dateFormatter));
        sb.append('\n');
        sb.append("Paquete: " + mainActivity.getPackageName());
        sb.append("\nApp: 1.1.9 (versionCode 11)\n");
        sb.append("Fabricante: " + Build.MANUFACTURER);
        sb.append('\n');
        sb.append("Modelo: " + Build.MODEL);
        sb.append('\n');
        sb.append("Dispositivo: " + Build.DEVICE);
        sb.append('\n');
        sb.append("Hardware: " + Build.HARDWARE);
        sb.append('\n');
        sb.append("Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
        sb.append('\n');
        sb.append("Rol UI: " + intercomState.role);
        sb.append('\n');
        sb.append("Estado: " + intercomState.statusMessage);
        sb.append('\n');
        sb.append("Participantes: " + intercomState.peerCount);
        sb.append('\n');
        sb.append("Wi-Fi P2P activo: " + intercomState.wifiEnabled);
        sb.append('\n');
        sb.append("Hablando localmente: " + intercomState.transmitting);
        sb.append('\n');
        sb.append("Hablando remoto: " + intercomState.receiving);
        sb.append('\n');
        sb.append("Reproduciendo: " + intercomState.playingBack);
        sb.append('\n');
        String errorText = intercomState.errorMessage;
        // A null error is shown as "-".
        sb.append("Error visible: " + (errorText == null ? "-" : errorText));
        sb.append("\n--- Eventos ---\n");
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        synchronized (lock) {
            // Joining under the lock keeps a concurrent addEvent from changing the deque
            // mid-iteration; a limit of -1 means no truncation.
            string = string.concat(CollectionsKt.joinToString(events, "\n", "", "", -1, "...", null));
        }
        return string;
    }

    public static void logDebug(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        addEvent(tag, message);
        Log.d(tag, message);
    }

    /**
     * The buffer only records the exception's message, while the Android log gets the full
     * throwable with its stack trace.
     */
    public static void logError(String tag, String message, Exception exc) {
        addEvent(tag, message + ": " + exc.getMessage());
        Log.e(tag, message, exc);
    }

    /**
     * With a null throwable the buffered line is the bare message; otherwise the throwable's
     * message follows after a colon.
     */
    public static void logWarning(String tag, String message, Throwable th) {
        Intrinsics.checkNotNullParameter(message, "message");
        addEvent(tag, th != null ? message + ": " + th.getMessage() : message);
        Log.w(tag, message, th);
    }
}
