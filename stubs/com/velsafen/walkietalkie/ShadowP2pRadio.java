// Stand-in for the phone's Wi-Fi Direct radio, for runs under Robolectric: the app instances of one run
// share one "air". A group one instance creates is what the others discover and join; each instance's
// receivers get the P2P broadcasts that concern it. The group owner's address is the system property
// wifip2p.ownerAddress (default 127.0.0.1, this machine). Registered with
// @Config(shadows = ShadowP2pRadio.class) or "shadows=" in robolectric.properties.
package com.velsafen.walkietalkie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.ActionListener;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's own shadow still makes the channels and answers requestConnectionInfo and
 * requestGroupInfo; this class works out what those answers are and does the calls it lacks.
 */
@Implements(WifiP2pManager.class)
public class ShadowP2pRadio extends ShadowWifiP2pManager {
    private static final int SUCCESS = -1;
    /** Time a real radio takes from an accepted connect or createGroup to a formed group. */
    private static final long GROUP_FORMING_MS = 1000;

    /** One app instance on the air: what called initialize() with one ChannelListener. */
    static final class Node {
        WifiP2pManager.ChannelListener listener;
        String address, name;
        Channel channel;
        Handler handler;
        boolean radioOn = true, discovering, scanned;
        Group group;
        Runnable forming;
        Node invited;
    }

    /** A group and its clients; one made by createGroup is autonomous and outlives its clients. */
    static final class Group {
        final Node owner;
        final boolean autonomous;
        final List<Node> clients = new ArrayList<>();

        Group(Node owner, boolean autonomous) {
            this.owner = owner;
            this.autonomous = autonomous;
            owner.group = this;
        }
    }

    private static final List<Node> air = new ArrayList<>();
    /** Which instance registered each P2P receiver: the newest instance when it was first seen. */
    private static final Map<BroadcastReceiver, Node> receivers = new IdentityHashMap<>();
    private static Node newest;
    private static Context application;

    /** Empties the air. Robolectric does not call it for a custom shadow; initialize() does in a new test. */
    @Resetter
    public static void reset() {
        ShadowWifiP2pManager.reset();
        air.clear();
        receivers.clear();
        newest = null;
        application = RuntimeEnvironment.getApplication();
    }

    /** Turns one instance's radio off or on, as the system's Wi-Fi Direct switch would. */
    public static void setRadioEnabled(Channel channel, boolean on) {
        Node n = node(channel);
        if (n == null || n.radioOn == on) {
            return;
        }
        if (!on) {
            cancelForming(n);
            leave(n);
            n.discovering = false;
            n.scanned = false;
        }
        n.radioOn = on;
        send(n, stateIntent(n));
        send(n, deviceIntent(n));
        peersChanged();
    }

    /** The instance's group ends on the radio's side, as when the link is lost. */
    public static void loseGroup(Channel channel) {
        leave(node(channel));
    }

    /** The system drops the channel: its ChannelListener hears it, later calls on it fail. */
    public static void disconnectChannel(Channel channel) {
        Node n = node(channel);
        n.channel = null;
        n.handler.post(n.listener::onChannelDisconnected);
    }

    public static void setDeviceName(Channel channel, String name) {
        Node n = node(channel);
        n.name = name;
        send(n, deviceIntent(n));
        peersChanged();
    }

    public static String getDeviceAddress(Channel channel) {
        return node(channel).address;
    }

    @Implementation
    protected Channel initialize(Context context, Looper looper, WifiP2pManager.ChannelListener listener) {
        if (application != RuntimeEnvironment.getApplication()) {
            reset();
        }
        Channel channel = super.initialize(context, looper, listener);
        Node n = null;
        for (Node o : air) {
            n = listener != null && o.listener == listener ? o : n;
        }
        if (n == null) {
            claimReceivers();
            n = new Node();
            n.listener = listener;
            // Addresses run 02:00:00:00:00:01, :02 and so on in order of creation, and names
            // Android_0001, Android_0002, while a phone reports its own hardware address and the
            // name its user set.
            n.address = String.format("02:00:00:00:00:%02x", air.size() + 1);
            n.name = String.format("Android_%04X", air.size() + 1);
            air.add(n);
            newest = n;
        }
        n.channel = channel;
        n.handler = new Handler(looper);
        n.handler.post(ShadowP2pRadio::claimReceivers);
        return channel;
    }

    @Implementation
    protected void discoverPeers(Channel channel, ActionListener listener) {
        Node n = node(channel);
        if (act(n, listener, false)) {
            // Discovery stays on until stopPeerDiscovery, a connect, a formed group or the radio
            // going off, whereas a real radio's search ends by itself after a while.
            n.discovering = true;
            n.scanned = true;
            peersChanged();
        }
    }

    @Implementation
    protected void stopPeerDiscovery(Channel channel, ActionListener listener) {
        Node n = node(channel);
        if (act(n, listener, false)) {
            n.discovering = false;
            peersChanged();
        }
    }

    @Implementation
    protected void requestPeers(Channel channel, WifiP2pManager.PeerListListener listener) {
        Node n = node(channel);
        WifiP2pDeviceList peers = new WifiP2pDeviceList();
        for (Node o : air) {
            if (n != null && visible(n, o)) {
                peers.update(device(o, n));
            }
        }
        main(n).post(() -> listener.onPeersAvailable(peers));
    }

    @Implementation
    protected void connect(Channel channel, WifiP2pConfig config, ActionListener listener) {
        Node n = node(channel);
        Node target = null;
        for (Node o : air) {
            target = o.address.equalsIgnoreCase(config.deviceAddress) ? o : target;
        }
        if (n != null && n.radioOn && n.group == null && n.forming == null && (target == null || !visible(n, target))) {
            // A real radio refuses to connect to a device that is not in its peer list.
            reply(n, listener, WifiP2pManager.ERROR);
        } else if (act(n, listener, n != null && (n.group != null || n.forming != null))) {
            Node peer = target;
            // Only the target address and groupOwnerIntent are read from the config, so its WPS
            // setup and other fields are ignored, whereas a real radio uses them while forming the
            // group.
            int intent = config.groupOwnerIntent;
            n.discovering = false;
            n.invited = peer;
            n.forming = () -> form(n, peer, intent);
            // Forming always takes GROUP_FORMING_MS and needs nothing from the target's side,
            // whereas on a phone the invited device may have to accept first.
            n.handler.postDelayed(n.forming, GROUP_FORMING_MS);
            peersChanged();
        }
    }

    @Implementation
    protected void cancelConnect(Channel channel, ActionListener listener) {
        Node n = node(channel);
        if (act(n, listener, n != null && n.invited == null)) {
            cancelForming(n);
            connectionChanged(n);
            peersChanged();
        }
    }

    @Implementation
    protected void createGroup(Channel channel, ActionListener listener) {
        Node n = node(channel);
        if (act(n, listener, n != null && (n.group != null || n.forming != null))) {
            n.forming = () -> {
                n.forming = null;
                if (air.contains(n) && n.radioOn) {
                    n.discovering = false;
                    new Group(n, true);
                    connectionChanged(n);
                    peersChanged();
                }
            };
            n.handler.postDelayed(n.forming, GROUP_FORMING_MS);
        }
    }

    @Implementation
    protected void removeGroup(Channel channel, ActionListener listener) {
        Node n = node(channel);
        if (act(n, listener, n != null && n.group == null && n.forming == null)) {
            cancelForming(n);
            leave(n);
        }
    }

    @Implementation
    protected void requestConnectionInfo(Channel channel, WifiP2pManager.ConnectionInfoListener listener) {
        setConnectionInfo(channel, info(node(channel)));
        super.requestConnectionInfo(channel, listener);
    }

    @Implementation
    protected void requestGroupInfo(Channel channel, WifiP2pManager.GroupInfoListener listener) {
        setGroupInfo(channel, group(node(channel)));
        super.requestGroupInfo(channel, listener);
    }

    private static Node node(Channel channel) {
        for (Node n : air) {
            if (channel != null && n.channel == channel) {
                return n;
            }
        }
        return null;
    }

    /** Answers as a real radio: ERROR on a dead channel, BUSY when off or not in a state to do it. */
    private static boolean act(Node n, ActionListener listener, boolean busy) {
        int result = n == null ? WifiP2pManager.ERROR : !n.radioOn || busy ? WifiP2pManager.BUSY : SUCCESS;
        reply(n, listener, result);
        return result == SUCCESS;
    }

    private static void reply(Node n, ActionListener listener, int result) {
        if (listener != null) {
            main(n).post(() -> {
                if (result == SUCCESS) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(result);
                }
            });
        }
    }

    private static Handler main(Node n) {
        return n != null ? n.handler : new Handler(Looper.getMainLooper());
    }

    private static boolean sameGroup(Node a, Node b) {
        return a.group != null && a.group == b.group;
    }

    /** Seen by a radio that scanned: devices that search, and group owners, which always answer. */
    private static boolean visible(Node viewer, Node o) {
        return o != viewer && viewer.radioOn && o.radioOn
                && (sameGroup(viewer, o) || viewer.scanned && (o.discovering || o.group != null && o.group.owner == o));
    }

    private static WifiP2pDevice device(Node o, Node viewer) {
        WifiP2pDevice d = new WifiP2pDevice();
        d.deviceName = o.name;
        d.deviceAddress = o.address;
        // Only the group-owner bit of groupCapability is ever set, and no device type or WPS
        // methods are filled in, unlike the devices a real scan returns.
        d.groupCapability = o.group != null && o.group.owner == o ? 1 : 0; // GROUP_CAPAB_GROUP_OWNER
        Node invited = o == viewer ? o.invited : viewer.invited == o ? o : null;
        d.status = !o.radioOn ? WifiP2pDevice.UNAVAILABLE : sameGroup(o, viewer) ? WifiP2pDevice.CONNECTED
                : invited != null ? WifiP2pDevice.INVITED : WifiP2pDevice.AVAILABLE;
        return d;
    }

    private static WifiP2pInfo info(Node n) {
        WifiP2pInfo info = new WifiP2pInfo();
        if (n != null && n.group != null) {
            info.groupFormed = true;
            info.isGroupOwner = n.group.owner == n;
            try {
                info.groupOwnerAddress = InetAddress.getByName(System.getProperty("wifip2p.ownerAddress", "127.0.0.1"));
            } catch (UnknownHostException e) {
                throw new IllegalStateException("wifip2p.ownerAddress", e);
            }
        }
        return info;
    }

    private static WifiP2pGroup group(Node n) {
        if (n == null || n.group == null) {
            return null;
        }
        Node owner = n.group.owner;
        WifiP2pGroup g = new WifiP2pGroup();
        // The name is DIRECT-, then the owner address's last two hex digits in capitals, a dash
        // and the owner's name. Owner 02:00:00:00:00:0a named Android_000A gives
        // DIRECT-0A-Android_000A. A real group uses two random characters there and has a
        // passphrase, which is never set here.
        g.setNetworkName("DIRECT-" + owner.address.substring(15).toUpperCase() + "-" + owner.name);
        g.setIsGroupOwner(owner == n);
        g.setOwner(device(owner, n));
        for (Node c : n.group.clients) {
            g.addClient(device(c, n));
        }
        return g;
    }

    /** The requested group forms: joins the target's group, or negotiates one by group-owner intent. */
    private static void form(Node n, Node target, int intent) {
        n.forming = null;
        n.invited = null;
        boolean targetOwns = target.group != null && target.group.owner == target;
        if (!air.contains(n) || !n.radioOn || !target.radioOn || target.forming != null || target.group != null && !targetOwns) {
            connectionChanged(n); // formation failed
            peersChanged();
            return;
        }
        // The other side answers with intent 7; a tie goes to it.
        Node owner = targetOwns || intent <= 7 ? target : n;
        Node client = owner == n ? target : n;
        (owner.group != null ? owner.group : new Group(owner, false)).clients.add(client);
        client.group = owner.group;
        owner.discovering = false;
        client.discovering = false;
        connectionChanged(owner);
        connectionChanged(client);
        peersChanged();
    }

    private static void cancelForming(Node n) {
        if (n.forming != null) {
            n.handler.removeCallbacks(n.forming);
        }
        n.forming = null;
        n.invited = null;
    }

    /** Ends an owner's group (dropping its clients) or takes a client out of its group. */
    private static void leave(Node n) {
        Group g = n == null ? null : n.group;
        if (g == null) {
            return;
        }
        Set<Node> gone = new LinkedHashSet<>();
        gone.add(n);
        // A negotiated group ends when its last client leaves; an autonomous one stays up.
        if (g.owner == n || !g.autonomous && g.clients.size() == 1) {
            gone.add(g.owner);
            gone.addAll(g.clients);
        }
        gone.forEach(m -> m.group = null);
        g.clients.removeAll(gone);
        gone.forEach(ShadowP2pRadio::connectionChanged);
        if (g.owner.group == g) {
            connectionChanged(g.owner);
        }
        peersChanged();
    }

    private static void connectionChanged(Node n) {
        boolean up = n.group != null;
        NetworkInfo network = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, n.radioOn, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        send(n, new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, network)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info(n)).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group(n)));
        send(n, deviceIntent(n));
    }

    /** PEERS_CHANGED to every instance whose peer list may have changed. */
    private static void peersChanged() {
        for (Node n : air) {
            if (n.radioOn && (n.scanned || n.group != null)) {
                send(n, new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION));
            }
        }
    }

    private static Intent stateIntent(Node n) {
        return new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_STATE,
                n.radioOn ? WifiP2pManager.WIFI_P2P_STATE_ENABLED : WifiP2pManager.WIFI_P2P_STATE_DISABLED);
    }

    private static Intent deviceIntent(Node n) {
        return new Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, device(n, n));
    }

    private static List<ShadowApplication.Wrapper> registered() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
    }

    /**
     * A P2P receiver belongs to the instance that last called initialize() before it was registered
     * (the app registers right after initialize), and gets that instance's sticky STATE_CHANGED and
     * THIS_DEVICE_CHANGED at once, as on a phone.
     */
    private static void claimReceivers() {
        for (ShadowApplication.Wrapper w : registered()) {
            if (!receivers.containsKey(w.broadcastReceiver) && w.intentFilter.hasAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)) {
                receivers.put(w.broadcastReceiver, newest);
                if (newest != null) {
                    deliver(w, stateIntent(newest));
                    deliver(w, deviceIntent(newest));
                }
            }
        }
    }

    /** Sends the intent only to the receivers of the instance it concerns, on their looper. */
    private static void send(Node n, Intent intent) {
        claimReceivers();
        for (ShadowApplication.Wrapper w : registered()) {
            if (receivers.get(w.broadcastReceiver) == n) {
                deliver(w, intent);
            }
        }
    }

    private static void deliver(ShadowApplication.Wrapper w, Intent intent) {
        if (w.intentFilter.hasAction(intent.getAction())) {
            Handler h = w.scheduler != null ? w.scheduler : new Handler(Looper.getMainLooper());
            h.post(() -> {
                if (registered().stream().anyMatch(still -> still.broadcastReceiver == w.broadcastReceiver)) {
                    w.broadcastReceiver.onReceive(w.context, new Intent(intent));
                }
            });
        }
    }
}
