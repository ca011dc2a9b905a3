/*
 * Drives Wi-Fi Direct for the intercom. The constructor opens a channel and registers a broadcast
 * receiver. discoverPeers starts a search, scheduleConnect follows it with a connect 2200 ms
 * later, and connectTo sends that connect with a group-owner intent that changes per attempt.
 * Failures end in failConnection, which clears state before telling the listener. Framework
 * replies come back through helper objects built with this wrapper, and for connects, discovery
 * and group queries also with the generation current at the request. Every framework call is
 * skipped when p2pManager or channel is null, and close ends all activity for good.
 */
package app.intercom;

import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps Wi-Fi Direct discovery, connection and group handling. All work is posted to a handler on
 * the main looper. The generation counters let a posted task or callback that captured an older
 * value be recognized as stale.
 */
public final class WifiDirectWrapper implements Closeable {
    /**
     * The application context, used for system services, permission checks and registering
     * stateReceiver.
     */
    public final Context context;
    /**
     * Every task this class posts or delays goes through this main-looper handler, which is why
     * close can drop them all with a single call.
     */
    public final Handler handler;
    public final IntercomListener listener;
    /**
     * Null when the system offers no Wi-Fi Direct service. checkPrerequisites then fails with the
     * unavailable message, and the framework calls are skipped.
     */
    public final WifiP2pManager p2pManager;
    public final WifiManager wifiManager;
    public final LocationManager locationManager;
    /**
     * Stays null without p2pManager, and close sets it back to null.
     */
    public WifiP2pManager.Channel channel;
    /**
     * Tracks whether stateReceiver is registered, not the channel. It is set after
     * registerReceiver succeeds and cleared once close unregisters the receiver.
     */
    public boolean channelRegistered;
    /**
     * Set once by close and never cleared. connectTo, discoverPeers, failConnection,
     * scheduleConnect, scheduleDiscoveryRetry and runOnMainThread check it first.
     */
    public boolean closed;
    /**
     * Raised by discoverPeers for each new request, and by stopDiscovery and connectTo to abandon
     * one, so a discovery reply holding an older value no longer matches.
     */
    public int discoveryGeneration;
    public boolean discovering;
    /**
     * discovering and connecting are the busy flags of the search: while either is set,
     * discoverPeers and the discovery step of scheduleConnect do nothing. discoverPeers sets
     * connecting as soon as it sends a request.
     */
    public boolean connecting;
    /**
     * connectRequested and reconnectRequested are the only reasons scheduleDiscoveryRetry
     * schedules a retry, and failConnection clears both.
     */
    public boolean connectRequested;
    public boolean reconnectRequested;
    public String targetAddress;
    /**
     * Only resetConnectionState changes this in the class. connectTo and scheduleConnect act only
     * when handed the current value.
     */
    public int connectGeneration;
    /**
     * Counts connectTo attempts since the last resetConnectionState and selects the group-owner
     * intent for each attempt.
     */
    public int connectAttempts;
    /**
     * Raised by removeGroup, and once more by resetGroup. requestConnectionInfo hands its current
     * value to the reply callback.
     */
    public int groupGeneration;
    /**
     * While set, discoverPeers, scheduleDiscoveryRetry and the discovery step of scheduleConnect
     * are skipped. removeGroup clears it.
     */
    public boolean groupActive;
    public String groupName;
    public String groupOwnerAddress;
    public int discoveryAttempts;
    /**
     * The fields from here to discoveryTask hold handles of posted runnables, so the runnables can
     * be removed later. Each reset method removes a handle from the handler before nulling it.
     */
    public Runnable pendingEventTask;
    public Runnable groupTask;
    public scheduling.DelayedTask timeoutTask;
    public WifiActionRunnable retryTask;
    public Runnable connectTask;
    public PeerConnectRunnable scheduledConnect;
    public Runnable stopDiscoveryTask;
    public boolean discoveryEnabled;
    public WifiActionRunnable discoveryTask;
    public final P2pBroadcastReceiver stateReceiver;
    public final ChannelDisconnectListener channelListener;

    /**
     * Nothing else needs to be called to start. The constructor posts a WifiActionRunnable to the
     * main looper, so the listener hears from this wrapper only after construction has returned.
     */
    public WifiDirectWrapper(Context context, IntercomListener listener) {
        this.listener = listener;
        // Keeps the application context, so a long-lived hub holds no reference to the caller's
        // context.
        this.context = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        // The service names are the values of Context.WIFI_P2P_SERVICE, WIFI_SERVICE and
        // LOCATION_SERVICE. When a service is missing, the instanceof checks leave the field null
        // instead of throwing.
        Object systemService = this.context.getSystemService("wifip2p");
        this.p2pManager = systemService instanceof WifiP2pManager ? (WifiP2pManager) systemService : null;
        Object systemService2 = this.context.getSystemService("wifi");
        this.wifiManager = systemService2 instanceof WifiManager ? (WifiManager) systemService2 : null;
        Object systemService3 = this.context.getSystemService("location");
        this.locationManager = systemService3 instanceof LocationManager ? (LocationManager) systemService3 : null;
        // Both listeners are built before the manager check, so these final fields are non-null
        // even when Wi-Fi Direct is unavailable.
        this.channelListener = new ChannelDisconnectListener(this);
        this.stateReceiver = new P2pBroadcastReceiver(this);
        // Without a WifiP2pManager no channel is created and no receiver is registered. Every
        // method that needs the channel then returns early or reports unavailability.
        if (this.p2pManager == null) {
            handler.post(new WifiActionRunnable(this, 1));
            return;
        }
        // Channel callbacks arrive on the main looper, the same thread the handler uses, so
        // callbacks and posted tasks run on one thread and do not interleave with each other.
        this.channel = this.p2pManager.initialize(this.context, Looper.getMainLooper(), this.channelListener);
        IntentFilter intentFilter = new IntentFilter();
        // The four standard Wi-Fi Direct broadcasts: enabled state, peer list, connection, and
        // this device's own details.
        intentFilter.addAction("android.net.wifi.p2p.STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.p2p.PEERS_CHANGED");
        intentFilter.addAction("android.net.wifi.p2p.CONNECTION_STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.p2p.THIS_DEVICE_CHANGED");
        // If registration fails, channelRegistered stays false, so close() will not try to
        // unregister. Startup still continues with the posted action below.
        try {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering these broadcasts, while the
            // system can still send them.
            ContextCompat.registerReceiver(this.context, this.stateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            this.channelRegistered = true;
        } catch (Exception e) {
            Log.e("WifiP2pWrapper", "No se pudo registrar el receptor Wi-Fi P2P", e);
            this.listener.onError(WifiErrorKind.SYSTEM, "No se pudo registrar el receptor de Wi-Fi Direct.");
        }
        // Posted rather than run directly, so this step happens after the constructor returns even
        // when the wrapper is built on the main thread.
        handler.post(new WifiActionRunnable(this, 2));
    }

    /**
     * Takes the wrapper as an argument, and the requestPeers extension passes its receiver. The
     * permission is checked before location, and a SecurityException thrown anyway gets the same
     * permission report.
     */
    public static void requestPeers(WifiDirectWrapper hub) {
        WifiP2pManager wifiP2pManager = hub.p2pManager;
        if (wifiP2pManager != null) {
            WifiP2pManager.Channel channel = hub.channel;
            if (channel == null) {
                return;
            }
            if (!hub.hasLocationPermission()) {
                hub.reportPermissionError();
                return;
            }
            // With system location off, an empty peer list is reported instead of querying the
            // framework.
            if (!hub.isLocationEnabled()) {
                java.util.List<WifiP2pPeer> emptyPeers = java.util.Collections.emptyList();
                hub.listener.onPeers(emptyPeers);
                return;
            }
            try {
                // The reply arrives later in PeerListCallback. Unlike discovery and
                // connection-info requests, no generation is captured for it.
                wifiP2pManager.requestPeers(channel, new PeerListCallback(hub));
            } catch (SecurityException e) {
                hub.reportPermissionError();
            }
        }
    }

    /**
     * Stops the framework search and clears discovering and connecting even when the stop request
     * throws. With notifyListener false, no setDiscovering(false) is sent.
     */
    public static void stopDiscovery(WifiDirectWrapper hub, boolean notifyListener) {
        // Bumping the generation means the value captured by any earlier DiscoveryActionListener
        // no longer matches the current one.
        hub.discoveryGeneration++;
        WifiP2pManager.Channel channel = hub.channel;
        WifiP2pManager wifiP2pManager = hub.p2pManager;
        if (wifiP2pManager != null && channel != null) {
            try {
                wifiP2pManager.stopPeerDiscovery(channel, new LogActionListener(hub));
            } catch (Throwable th) {
                // createFailure only wraps the Throwable in a Result, which is then discarded, so
                // a failing request is ignored here and at the other calls written the same way.
                ResultKt.createFailure(th);
            }
        }
        // Also removes the queued discovery and retry runnables, so neither can restart the search
        // after this stop.
        hub.cancelScheduledTasks();
        hub.discovering = false;
        hub.connecting = false;
        if (notifyListener) {
            hub.listener.setDiscovering(false);
        }
    }

    /**
     * Codes 0, 1 and 2 are WifiP2pManager.ERROR, P2P_UNSUPPORTED and BUSY. Any other code is shown
     * with its number, e.g. 3 gives "error de Wi-Fi Direct (3)".
     */
    public static String reasonMessage(int reason) {
        // The nested conditionals test 0, then 1, then 2, so negative codes also fall through to
        // the numbered message.
        return reason != 0 ? reason != 1 ? reason != 2 ? "error de Wi-Fi Direct (" + reason + ")" : "el sistema Wi-Fi está ocupado" : "Wi-Fi Direct no es compatible" : "error interno de Wi-Fi Direct";
    }

    /** Name the callers use for reasonMessage. */
    public static String describeError(int reason) {
        return reasonMessage(reason);
    }

    /**
     * Only asks the framework to abort a pending connect; this object's flags, generations and
     * tasks stay as they are.
     */
    public final void cancelConnect() {
        WifiP2pManager.Channel channel = this.channel;
        WifiP2pManager wifiP2pManager = this.p2pManager;
        if (wifiP2pManager != null && channel != null) {
            try {
                wifiP2pManager.cancelConnect(channel, new LogActionListener(this));
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * The field is cleared even when nothing was posted, so the next caller can store a fresh
     * task.
     */
    public final void cancelPendingEvent() {
        Runnable runnable = this.pendingEventTask;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.pendingEventTask = null;
    }

    /**
     * Covers only discoveryTask and retryTask. resetConnectionState and resetGroup handle the
     * connect, group and timeout tasks.
     */
    public final void cancelScheduledTasks() {
        WifiActionRunnable wifiActionRunnable = this.discoveryTask;
        Handler handler = this.handler;
        if (wifiActionRunnable != null) {
            handler.removeCallbacks(wifiActionRunnable);
        }
        this.discoveryTask = null;
        WifiActionRunnable wifiActionRunnable2 = this.retryTask;
        if (wifiActionRunnable2 != null) {
            handler.removeCallbacks(wifiActionRunnable2);
        }
        this.retryTask = null;
    }

    /**
     * closed is never cleared again, so a closed instance cannot be restarted and a new wrapper is
     * needed.
     */
    @Override
    public final void close() {
        // Idempotent: a second call returns immediately.
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Drops every posted task at once. The fields below are only cleared so that nothing
        // references the removed runnables.
        this.handler.removeCallbacksAndMessages(null);
        this.discoveryTask = null;
        this.retryTask = null;
        this.stopDiscoveryTask = null;
        this.pendingEventTask = null;
        this.connectTask = null;
        this.scheduledConnect = null;
        this.groupTask = null;
        this.timeoutTask = null;
        WifiP2pManager.Channel channel = this.channel;
        WifiP2pManager wifiP2pManager = this.p2pManager;
        if (wifiP2pManager != null && channel != null) {
            // All three requests share one try. If one throws, the ones after it are skipped.
            try {
                wifiP2pManager.stopPeerDiscovery(channel, new LogActionListener(this));
                wifiP2pManager.cancelConnect(channel, new LogActionListener(this));
                wifiP2pManager.removeGroup(channel, new LogActionListener(this));
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        if (this.channelRegistered) {
            try {
                // unregisterReceiver throws if the receiver is no longer registered. That error is
                // ignored, and the flag is cleared either way.
                this.context.unregisterReceiver(this.stateReceiver);
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
            this.channelRegistered = false;
        }
        // A null channel makes later framework calls on this instance return early.
        this.channel = null;
    }

    /**
     * For example, on API 33 and up, holding NEARBY_WIFI_DEVICES is enough even without any
     * location permission.
     */
    public final boolean hasLocationPermission() {
        // The runtime permission Wi-Fi Direct scanning needs changed at API 33. This is true only
        // when the check for that permission returns 0.
        return ContextCompat.checkSelfPermission(this.context, Build.VERSION.SDK_INT >= 33 ? "android.permission.NEARBY_WIFI_DEVICES" : "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    public final boolean isLocationEnabled() {
        boolean enabled = true;
        LocationManager locationManager = this.locationManager;
        // With no LocationManager, location is treated as enabled so it cannot block discovery.
        if (locationManager == null) {
            return true;
        }
        Object result;
        try {
            // From API 28 the LocationManager answers directly. Below it, location counts as on
            // when either the GPS or the network provider is enabled.
            if (Build.VERSION.SDK_INT >= 28) {
                enabled = locationManager.isLocationEnabled();
            } else if (!locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")) {
                enabled = false;
            }
            result = enabled;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // If the location service can't be queried, assume it is enabled.
        if (result instanceof kotlin.Result.Failure) {
            result = Boolean.TRUE;
        }
        // By this point result holds a Boolean on both paths, so the cast cannot fail.
        return (Boolean) result;
    }

    /**
     * Used by scheduleDiscoveryRetry, so a retry posts no error while Wi-Fi, location or the
     * permission is missing.
     */
    public final boolean isReady() {
        // Runs the same checks as checkPrerequisites, but silently.
        return (this.p2pManager == null || !hasLocationPermission() || !isLocationEnabled() || this.wifiManager == null || !this.wifiManager.isWifiEnabled()) ? false : true;
    }

    /**
     * Checks run in a fixed order, and only the first failing one is reported. A missing
     * permission is reported before location-off or Wi-Fi-off.
     */
    public final boolean checkPrerequisites(boolean reportErrors) {
        WifiP2pManager wifiP2pManager = this.p2pManager;
        IntercomListener intercomListener = this.listener;
        if (wifiP2pManager == null) {
            if (reportErrors) {
                intercomListener.onError(WifiErrorKind.SYSTEM, "Wi-Fi Direct no está disponible.");
            }
            return false;
        }
        if (!hasLocationPermission()) {
            if (reportErrors) {
                reportPermissionError();
            }
            return false;
        }
        if (!isLocationEnabled()) {
            if (reportErrors) {
                // Location being off is reported with the PERMISSIONS kind, the same kind as a
                // missing grant.
                intercomListener.onError(WifiErrorKind.PERMISSIONS, "Activa Ubicación del sistema para que Android permita descubrir vehículos por Wi-Fi Direct.");
            }
            return false;
        }
        // A missing WifiManager counts as Wi-Fi being off and gives the same message.
        if (this.wifiManager != null && this.wifiManager.isWifiEnabled()) {
            return true;
        }
        if (reportErrors) {
            intercomListener.onError(WifiErrorKind.SYSTEM, "Activa Wi-Fi en el teléfono para conectar la velsafen.");
        }
        return false;
    }

    /**
     * One connect attempt at deviceAddress. The result comes back in WifiActionCallback, which
     * carries this generation and address so a late answer can be matched.
     */
    public final void connectTo(int generation, String deviceAddress) {
        // A connect posted under an older connectGeneration is dropped. resetConnectionState
        // increments that counter.
        if (this.closed || generation != this.connectGeneration) {
            return;
        }
        this.connectTask = null;
        WifiP2pManager.Channel channel = this.channel;
        WifiP2pManager wifiP2pManager = this.p2pManager;
        if (wifiP2pManager != null && channel != null) {
            // With reporting on, the failed check has already told the listener.
            // resetConnectionState then invalidates this generation without going through
            // failConnection.
            if (!checkPrerequisites(true)) {
                resetConnectionState();
                return;
            }
            // Discovery is stopped before connecting. Listeners hear about it only if discovery or
            // a connect was actually active.
            this.discoveryGeneration++;
            cancelScheduledTasks();
            boolean wasActive = false;
            if (this.discovering || this.connecting) {
                wasActive = true;
            }
            this.discovering = false;
            this.connecting = false;
            if (wasActive) {
                this.listener.setDiscovering(false);
            }
            // connectAttempts is reset to 0 only by resetConnectionState, so it counts attempts
            // toward the current target.
            this.connectAttempts++;
            // Group-owner intent per attempt: 0 first, 15 second, 7 afterwards.
            int goIntent;
            // Intent runs from 0 to 15, and a higher value means more willing to own the group.
            // Attempt 1 asks to join as a client, attempt 2 asks to be the owner, and attempt 3
            // and later stay balanced at 7.
            if (this.connectAttempts == 1) {
                goIntent = 0;
            } else if (this.connectAttempts == 2) {
                goIntent = 15;
            } else {
                goIntent = 7;
            }
            WifiP2pConfig wifiP2pConfig = new WifiP2pConfig();
            wifiP2pConfig.deviceAddress = deviceAddress;
            // 0 is WpsInfo.PBC, push-button setup with no PIN.
            wifiP2pConfig.wps.setup = 0;
            wifiP2pConfig.groupOwnerIntent = goIntent;
            // The /3 is only log text; this method places no limit on connectAttempts.
            DiagnosticLog.logDebug("WifiP2pWrapper", "Intento Wi-Fi Direct " + this.connectAttempts + "/3 hacia " + deviceAddress + " con GO intent " + goIntent);
            try {
                // An accepted request returns at once, and its success or failure is reported
                // asynchronously.
                wifiP2pManager.connect(channel, wifiP2pConfig, new WifiActionCallback(this, generation, deviceAddress));
                return;
            } catch (SecurityException e) {
                // A permission failure resets quietly after its report. Other exceptions go
                // through failConnection, which also resets the group.
                reportPermissionError();
                resetConnectionState();
                return;
            } catch (Exception e) {
                DiagnosticLog.logError("WifiP2pWrapper", "Error inesperado al conectar Wi-Fi Direct", e);
                String message = e.getMessage();
                failConnection("No se pudo iniciar la conexión Wi-Fi Direct: " + (message != null ? message : "error desconocido"));
                return;
            }
        }
        // Reached only when p2pManager or channel is null, and it reports through failConnection
        // like any other failure.
        failConnection("Wi-Fi Direct no está disponible en este teléfono.");
    }

    /**
     * Does nothing while a group is active or a request is in flight. Setting connecting before
     * the call makes a repeated call return early until something clears the flag.
     */
    public final void discoverPeers(boolean reportErrors) {
        if (this.closed) {
            return;
        }
        // A busy or grouped wrapper makes this a silent no-op: no prerequisite check, no error and
        // no listener event.
        if (!this.groupActive && !this.discovering && !this.connecting) {
            WifiP2pManager wifiP2pManager = this.p2pManager;
            if (wifiP2pManager != null) {
                WifiP2pManager.Channel channel = this.channel;
                if (channel == null) {
                    return;
                }
                // A failed check clears all three request flags, which also stops
                // scheduleDiscoveryRetry. It sends setDiscovering(false) whether or not errors are
                // reported.
                if (!checkPrerequisites(reportErrors)) {
                    this.discovering = false;
                    this.connecting = false;
                    this.connectRequested = false;
                    this.listener.setDiscovering(false);
                    return;
                }
                // The new generation is handed to the listener so its callback can be matched
                // against the latest request.
                int generation = this.discoveryGeneration + 1;
                this.discoveryGeneration = generation;
                this.connecting = true;
                try {
                    wifiP2pManager.discoverPeers(channel, new DiscoveryActionListener(this, generation, reportErrors));
                    return;
                } catch (SecurityException e) {
                    // A SecurityException undoes the in-flight mark the same way. The permission
                    // message goes out only when reportErrors is set.
                    this.discovering = false;
                    this.connecting = false;
                    this.connectRequested = false;
                    this.listener.setDiscovering(false);
                    if (!reportErrors) {
                        return;
                    }
                    reportPermissionError();
                    return;
                }
            }
            return;
        }
    }

    /**
     * Clears the connect state and the group, then both request flags, and reports only at the
     * end. A listener that reacts by retrying therefore starts from a clean state.
     */
    public final void failConnection(String message) {
        if (this.closed) {
            return;
        }
        DiagnosticLog.logWarning("WifiP2pWrapper", "Conexión Wi-Fi Direct fallida: " + message, null);
        // resetConnectionState removes pending connect tasks and makes their generation stale
        // before resetGroup asks the framework to cancel the connect and remove the group.
        resetConnectionState();
        resetGroup();
        this.connectRequested = false;
        this.reconnectRequested = false;
        this.listener.onError(WifiErrorKind.CONNECT, message);
    }

    /**
     * The local group fields are cleared at once, whatever the framework later answers and even if
     * the request throws.
     */
    public final void removeGroup() {
        WifiP2pManager.Channel channel = this.channel;
        WifiP2pManager wifiP2pManager = this.p2pManager;
        if (wifiP2pManager != null && channel != null) {
            try {
                wifiP2pManager.removeGroup(channel, new LogActionListener(this));
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        this.groupOwnerAddress = null;
        this.groupActive = false;
        this.groupName = null;
        // Invalidates the group generation captured by any pending ConnectionInfoCallback.
        this.groupGeneration++;
    }

    /**
     * Removes the group poll and the timeout, then asks the framework to cancel the connect and
     * remove the group. Unlike resetConnectionState, it leaves connectGeneration, the attempt
     * count and the connect tasks as they are.
     */
    public final void resetGroup() {
        Runnable runnable = this.groupTask;
        Handler handler = this.handler;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.groupTask = null;
        scheduling.DelayedTask timeout = this.timeoutTask;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        this.timeoutTask = null;
        cancelConnect();
        removeGroup();
        // removeGroup already incremented the counter. Together the counter moves by two per
        // reset, which still leaves every captured value stale.
        this.groupGeneration++;
    }

    public final void reportPermissionError() {
        // Matches the permission that hasLocationPermission checks on the same API level, so the
        // message names the grant that is actually missing.
        String message = Build.VERSION.SDK_INT >= 33 ? "Concede el permiso de dispositivos cercanos para usar Wi-Fi Direct." : "Concede el permiso de ubicación para buscar vehículos por Wi-Fi Direct.";
        WifiErrorKind wifiErrorKind = WifiErrorKind.PERMISSIONS;
        this.listener.onError(wifiErrorKind, message);
    }

    public final void requestConnectionInfo() {
        WifiP2pManager wifiP2pManager = this.p2pManager;
        if (wifiP2pManager == null) {
            return;
        }
        WifiP2pManager.Channel channel = this.channel;
        if (channel == null) {
            return;
        }
        // Unlike requestPeers, this needs only the permission and does not check whether system
        // location is on.
        if (!hasLocationPermission()) {
            reportPermissionError();
            return;
        }
        // Captured so a reply that arrives after the group was reset can be told apart from a
        // current one.
        int generation = this.groupGeneration;
        try {
            wifiP2pManager.requestConnectionInfo(channel, new ConnectionInfoCallback(this, generation));
        } catch (SecurityException e) {
            reportPermissionError();
        }
    }

    /**
     * Removes the same group poll and timeout as resetGroup, but never touches the framework or
     * the group fields.
     */
    public final void resetConnectionState() {
        // Makes connectTo and scheduleConnect calls carrying the old generation return without
        // acting.
        this.connectGeneration++;
        this.targetAddress = null;
        // This makes the next connectTo start again at group-owner intent 0.
        this.connectAttempts = 0;
        Runnable runnable = this.connectTask;
        Handler handler = this.handler;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.connectTask = null;
        PeerConnectRunnable peerConnectRunnable = this.scheduledConnect;
        if (peerConnectRunnable != null) {
            handler.removeCallbacks(peerConnectRunnable);
        }
        this.scheduledConnect = null;
        Runnable runnable2 = this.groupTask;
        if (runnable2 != null) {
            handler.removeCallbacks(runnable2);
        }
        this.groupTask = null;
        scheduling.DelayedTask timeout = this.timeoutTask;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        this.timeoutTask = null;
    }

    /**
     * Runs the action directly or posts it to the main-looper handler, depending on the current
     * looper. Nothing runs once the hub is closed.
     */
    public final void runOnMainThread(kotlin.jvm.functions.Function0<?> action) {
        if (this.closed) {
            return;
        }
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // On the main thread, the action finishes before this method returns. From another
            // thread it is queued, and close removes it if it has not run yet.
            action.invoke();
        } else {
            this.handler.post(action::invoke);
        }
    }

    /**
     * The connect runs later in a PeerConnectRunnable that carries generation.
     * resetConnectionState both removes that runnable from the handler and makes its generation
     * stale.
     */
    public final void scheduleConnect(int generation, String deviceAddress) {
        if (this.closed || generation != this.connectGeneration) {
            return;
        }
        // If idle, marks the connect as requested and starts a silent discovery so the peer is
        // visible by the time the delayed connect runs.
        if (!this.groupActive && !this.discovering && !this.connecting) {
            // This also lets scheduleDiscoveryRetry act while the connect waits. discoverPeers
            // runs with reporting off, so a failed prerequisite stays silent here, and connectTo
            // reports it when it checks again with reporting on.
            this.connectRequested = true;
            discoverPeers(false);
        }
        // At most one delayed connect is pending. A newer request replaces the earlier one.
        PeerConnectRunnable peerConnectRunnable = this.scheduledConnect;
        Handler handler = this.handler;
        if (peerConnectRunnable != null) {
            handler.removeCallbacks(peerConnectRunnable);
        }
        PeerConnectRunnable peerConnectRunnable2 = new PeerConnectRunnable(this, generation, deviceAddress);
        this.scheduledConnect = peerConnectRunnable2;
        // Waits 2200 ms, giving discovery time before the connect attempt.
        handler.postDelayed(peerConnectRunnable2, 2200L);
    }

    public final void scheduleDiscoveryRetry() {
        if (this.closed || this.groupActive) {
            return;
        }
        // Retries only while a connect or reconnect is wanted and every prerequisite holds.
        // Otherwise nothing is scheduled.
        if (!this.connectRequested && !this.reconnectRequested) {
            return;
        }
        if (!isReady()) {
            return;
        }
        // Replaces any pending retry, so at most one retry fires 1500 ms after the latest call.
        WifiActionRunnable wifiActionRunnable = this.retryTask;
        Handler handler = this.handler;
        if (wifiActionRunnable != null) {
            handler.removeCallbacks(wifiActionRunnable);
        }
        WifiActionRunnable wifiActionRunnable2 = new WifiActionRunnable(this, 3);
        this.retryTask = wifiActionRunnable2;
        // For example, calls at 0 ms and 1000 ms leave a single retry, which fires at 2500 ms.
        handler.postDelayed(wifiActionRunnable2, 1500L);
    }
}
