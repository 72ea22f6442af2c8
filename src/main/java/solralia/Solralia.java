/*
 * Serves as the package's entry point: its static initializer touches go.Seq and runs the native
 * _init once per class load, and wrapper classes such as MobileNode call touch() from their own
 * static blocks so this setup runs before any of their native methods. Static natives create nodes
 * and default options; newNode takes a files directory and a MobileNodeOptions and returns a
 * MobileNode. The nested proxy classes present native objects through the Java callback and tunnel
 * interfaces, each holding a refnum tracked by go.Seq.
 */
package solralia;

public abstract class Solralia {
    static {
        go.Seq.touch();
        _init();
    }

    /**
     * With a private constructor on an abstract class, Solralia is used only through its static
     * members.
     */
    private Solralia() {
    }

    /**
     * Deliberately empty: the first call forces class initialisation and so runs the static block,
     * while later calls do nothing.
     */
    public static void touch() {
    }

    private static native void _init();

    /**
     * These constants are plain strings; compare them to native results with equals, not ==.
     */
    public static final String AutoNATType = "auto";

    public static final String MigrationStatusFinished = "finished";

    public static final String MigrationStatusRequired = "required";

    public static native byte[] getServiceTypes() throws Exception;

    /**
     * filesDir is passed through to native code unchanged, and a failure surfaces as the declared
     * checked exception.
     */
    public static native MobileNode newNode(String filesDir, MobileNodeOptions options) throws Exception;

    /**
     * The defaultNodeOptions factories declare no checked exception, unlike newNode.
     */
    public static native MobileNodeOptions defaultNodeOptions();

    public static native MobileNodeOptions defaultProviderNodeOptions();

    public static native MobileNodeOptions defaultNodeOptionsByNetwork(String network);

    public static native void setFlagLauncherVersion(String version);

    /**
     * These private proxies present natively implemented objects through the Java callback
     * interfaces. Their constructors are unreachable from outside Solralia, so Java code
     * elsewhere never builds them.
     */
    private static final class proxyBalanceChangeCallback implements go.Seq.Proxy, BalanceChangeCallback
    {
        /**
         * Names the native callback object behind this proxy.
         */
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        /**
         * Adopts a refnum from native code and registers the proxy with go.Seq; every proxy class
         * here follows this same pattern.
         */
        proxyBalanceChangeCallback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        /**
         * Forwards the identity and balance to the native implementation.
         */
        public native void onChange(String identityAddress, double balance);

    }

    private static final class proxyConnectionStatusChangeCallback implements go.Seq.Proxy, ConnectionStatusChangeCallback
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyConnectionStatusChangeCallback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        public native void onChange(String status);

    }

    private static final class proxyIdentityRegistrationChangeCallback implements go.Seq.Proxy, IdentityRegistrationChangeCallback
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIdentityRegistrationChangeCallback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        public native void onChange(String id, String status);

    }

    private static final class proxyOrderUpdatedCallback implements go.Seq.Proxy, OrderUpdatedCallback
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyOrderUpdatedCallback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        public native void onUpdate(OrderUpdatedCallbackPayload payload);

    }

    private static final class proxyProposalChangeCallback implements go.Seq.Proxy, ProposalChangeCallback
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyProposalChangeCallback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        /**
         * The parameter is named new_ because new is a Java keyword.
         */
        public native void onChange(byte[] new_);

    }

    private static final class proxyServiceStatusChangeCallback implements go.Seq.Proxy, ServiceStatusChangeCallback
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyServiceStatusChangeCallback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        public native void onChange(String serviceType, String serviceID);

    }

    /**
     * Declares nothing beyond incRefnum, which compiles only because SessionStorage requires no
     * methods of its own.
     */
    private static final class proxySessionStorage implements go.Seq.Proxy, SessionStorage
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxySessionStorage(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    }

    private static final class proxyStatisticsChangeCallback implements go.Seq.Proxy, StatisticsChangeCallback
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyStatisticsChangeCallback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        public native void onChange(long s0, long s1, long s2, double s3);

    }

    /**
     * MobileNode.overrideWireguardConnection takes any WireguardTunnelSetup, so it may receive
     * this native-backed proxy or a Java implementation.
     */
    private static final class proxyWireguardTunnelSetup implements go.Seq.Proxy, WireguardTunnelSetup
    {
        private final int refnum;

        @Override
        public final int incRefnum() {
            go.Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyWireguardTunnelSetup(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

        public native void addDNS(String address);

        /**
         * Prefix lengths cross as longs, with no range check on the Java side.
         */
        public native void addRoute(String address, long prefixLength);

        public native void addTunnelAddress(String address, long prefixLength);

        /**
         * establish and protect are the only tunnel methods that declare a checked exception.
         */
        public native long establish() throws Exception;

        public native void newTunnel();

        public native void protect(long socketFD) throws Exception;

        public native void setBlocking(boolean is);

        public native void setMTU(long mtu);

        public native void setSessionName(String name);

    }

}
