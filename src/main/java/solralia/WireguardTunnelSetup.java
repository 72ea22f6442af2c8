package solralia;

/**
 * The app's WireGuard tunnel, handed to MobileNode.overrideWireguardConnection. Only establish and
 * protect throw.
 */
public interface WireguardTunnelSetup {
    void newTunnel();

    void setSessionName(String name);

    void addTunnelAddress(String address, long prefixLength);

    void addRoute(String address, long prefixLength);

    void addDNS(String address);

    void setMTU(long mtu);

    void setBlocking(boolean is);

    long establish() throws Exception;

    void protect(long socketFD) throws Exception;
}
