package f1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shrunk static holder: forwards to kotlin.jvm.internal.Intrinsics (A, k, z) and
 * androidx.core.content.ContextCompat (E, a1).
 */
public final class o_2 {
    /** Icons.Filled.Add, once built. */
    public static androidx.compose.ui.graphics.vector.ImageVector i;

    private o_2() {
    }

    public static void A(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean k(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void z(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static int E(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void a1(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
