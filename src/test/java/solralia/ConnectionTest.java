/*
 * Tests a node in provider mode and a consumer connecting to providers: service states, proposal
 * filters and presets, country counts, cost estimates, connecting through an app-supplied
 * WireGuard tunnel, charging, session listing, reconnecting and reported location. Each test adds
 * its nodes to the nodes list, and the after-each step shuts all of them down in the order they
 * were made. The helpers give a node a resident country and a registered identity, start provider
 * nodes and build the exact proposal JSON the consumer is expected to return.
 */
package solralia;

import static org.junit.jupiter.api.Assertions.*;
import static solralia.AccountTest.balanceOf;
import static solralia.AccountTest.text;

import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConnectionTest {
    @TempDir
    Path dir;

    final List<MobileNode> nodes = new ArrayList<>();

    @AfterEach
    void stop() throws Exception {
        // Shuts down every node the test made, so a test only needs node or provider to get
        // cleanup.
        for (MobileNode n : nodes) n.shutdown();
    }

    MobileNode node(String name, MobileNodeOptions options) throws Exception {
        MobileNode n = Solralia.newNode(dir.resolve(name).toString(), options);
        nodes.add(n);
        return n;
    }

    /**
     * Makes a new identity, sets the node's resident country and registers it with the token; the
     * promo token gives a balance of 1.0.
     */
    static String identity(MobileNode n, String country, String token) throws Exception {
        String id = n.getIdentity(new GetIdentityRequest()).getIdentityAddress();
        ResidentCountryUpdateRequest c = new ResidentCountryUpdateRequest();
        c.setIdentityAddress(id);
        c.setCountry(country);
        n.updateResidentCountry(c);
        RegisterIdentityRequest r = new RegisterIdentityRequest();
        r.setIdentityAddress(id);
        r.setToken(token);
        n.registerIdentity(r);
        return id;
    }

    /** A provider node in country with its services running; returns its identity. */
    String provider(String name, String country) throws Exception {
        MobileNode p = node(name, Solralia.defaultProviderNodeOptions());
        String id = identity(p, country, "");
        p.startProvider();
        return id;
    }

    /**
     * Builds the JSON of one proposal in the node's field order; every provider here is
     * residential with quality 1.
     */
    static String proposal(String provider, String country, String type, String hour, String gib) {
        return "{\"ProviderID\":\"" + provider + "\",\"ServiceType\":\"" + type + "\",\"LocationCountry\":\""
                + country + "\",\"IPType\":\"residential\",\"Quality\":1,\"PriceHour\":" + hour
                + ",\"PriceGiB\":" + gib + "}";
    }

    static ConnectRequest connectTo(String id, String type, String country) {
        ConnectRequest r = new ConnectRequest();
        r.setIdentityAddress(id);
        r.setServiceType(type);
        r.setCountryCode(country);
        return r;
    }

    @Test
    void providerMode() throws Exception {
        MobileNode p = node("provider", Solralia.defaultProviderNodeOptions());
        List<String> events = new ArrayList<>();
        p.registerServiceStatusChangeCallback((s, st) -> events.add(s + " " + st));
        p.startProvider();
        // Starting the provider reports each service as Running, wireguard before openvpn, and the
        // state list uses the same order.
        assertEquals(List.of("wireguard Running", "openvpn Running"), events);
        assertEquals("[{\"Service\":\"wireguard\",\"State\":\"Running\"},{\"Service\":\"openvpn\",\"State\":\"Running\"}]",
                text(p.getAllServicesState()));

        String made = p.getIdentity(new GetIdentityRequest()).getIdentityAddress();
        GetIdentityRequest first = new GetIdentityRequest();
        GetProposalsRequest wireguard = new GetProposalsRequest();
        wireguard.setServiceType("wireguard");
        // The proposals are fetched by a fresh consumer node, which stays on the list and is
        // cleaned up after the test.
        String offered = text(node("consumer", Solralia.defaultNodeOptions()).getProposals(wireguard));
        // The identity made after startProvider is not advertised, as the provider uses the
        // identity that existed when it started.
        assertFalse(offered.contains(made), "the provider uses its first identity");
        // The greedy pattern keeps the last ProviderID, and with only wireguard proposals there is
        // one.
        String providerId = offered.replaceAll(".*\"ProviderID\":\"(0x[0-9a-f]{40})\".*", "$1");
        first.setAddress(providerId);
        assertEquals(providerId, p.getIdentity(first).getIdentityAddress());

        events.clear();
        p.stopProvider();
        // Stopping reports NotRunning for both services in the same order, and the provider's own
        // proposal list no longer shows it.
        assertEquals(List.of("wireguard NotRunning", "openvpn NotRunning"), events);
        assertEquals("[{\"Service\":\"wireguard\",\"State\":\"NotRunning\"},{\"Service\":\"openvpn\",\"State\":\"NotRunning\"}]",
                text(p.getAllServicesState()));
        assertFalse(text(p.getProposals(new GetProposalsRequest())).contains(providerId));
    }

    @Test
    void proposalsWithFiltersPresetsCountriesAndEstimates() throws Exception {
        // Both providers run wireguard and openvpn, so there are four proposals in all.
        String lt = provider("lt", "LT"), de = provider("de", "DE");
        MobileNode c = node("consumer", Solralia.defaultNodeOptions());
        String ltWg = proposal(lt, "LT", "wireguard", "0.01", "0.1"), ltOvpn = proposal(lt, "LT", "openvpn", "0.02", "0.2");
        String deWg = proposal(de, "DE", "wireguard", "0.01", "0.1");

        GetProposalsRequest r = new GetProposalsRequest();
        r.setLocationCountry("LT");
        assertEquals("[" + ltWg + "," + ltOvpn + "]", text(c.getProposals(r)));
        r.setServiceType("openvpn");
        assertEquals("[" + ltOvpn + "]", text(c.getProposals(r)));
        r.setServiceType("");
        r.setIPType("hosting");
        assertEquals("[]", text(c.getProposals(r)));
        r.setIPType("residential");
        // A maximum hourly price of 0.015 keeps the LT wireguard proposal at 0.01 and drops
        // openvpn at 0.02.
        r.setPriceHourMax(0.015);
        assertEquals("[" + ltWg + "]", text(c.getProposals(r)));
        // Setting a limit back to 0 removes it, as the openvpn proposal returns later with both
        // price limits at 0.
        r.setPriceHourMax(0);
        r.setPriceGiBMax(0.15);
        assertEquals("[" + ltWg + "]", text(c.getProposals(r)));
        r.setPriceGiBMax(0);
        // A minimum quality of 1.5 drops every proposal, as each has quality 1.
        r.setQualityMin(1.5f);
        assertEquals("[]", text(c.getProposals(r)));
        r.setQualityMin(1f);
        // Preset 2 selects openvpn on top of the other filters, so of the LT proposals only
        // openvpn is left.
        r.setPresetID(2);
        assertEquals("[" + ltOvpn + "]", text(c.getProposals(r)));

        assertEquals("[{\"ID\":1,\"Name\":\"wireguard\"},{\"ID\":2,\"Name\":\"openvpn\"}]",
                text(c.listProposalFilterPresets()));
        // Preset 1 gives wireguard proposals from both countries, as the preset call takes no
        // country filter.
        assertEquals("[" + ltWg + "," + deWg + "]", text(c.getProposalsByPreset(1)));
        assertThrows(Exception.class, () -> c.getProposalsByPreset(3));
        // Only preset IDs 1 and 2 exist, so 3 and 0 throw.
        assertThrows(Exception.class, () -> c.getProposalsByPreset(0));

        GetProposalsRequest all = new GetProposalsRequest();
        all.setLocationCountry("LT");
        // The counts ignore the country filter and still list DE with its 2 proposals, but apply
        // the price limit, which leaves one per country.
        assertEquals("{\"LT\":2,\"DE\":2}", text(c.getCountries(all)));
        all.setPriceHourMax(0.015);
        assertEquals("{\"LT\":1,\"DE\":1}", text(c.getCountries(all)));

        Estimates e = c.calculateEstimates(0);
        assertEquals("Estimates{VideoMinutes:409,MusicMinutes:10240,BrowsingMinutes:2048,TrafficMB:10240,"
                + "PricePerGB:0.1,PricePerMin:2.0E-4,}", e.toString());
        // When prices double from level 0 to 1, traffic halves from 10240 to 5120 MB and video
        // from 409 to 204 minutes.
        Estimates higher = c.calculateEstimates(1);
        assertEquals(0.2, higher.getPricePerGB());
        assertEquals(4.0E-4, higher.getPricePerMin());
        assertEquals(5120, higher.getTrafficMB());
        assertEquals(204, higher.getVideoMinutes());
    }

    /** Records the tunnel calls; throws from establish when told to. */
    static class Tunnel implements WireguardTunnelSetup {
        final List<String> calls = new ArrayList<>();
        boolean fail;

        public void newTunnel() { calls.add("newTunnel"); }
        public void setSessionName(String name) { calls.add("setSessionName " + name); }
        public void addTunnelAddress(String address, long prefixLength) {
            // Records only whether the address is a dotted IPv4 address, as the node picks the
            // address itself.
            calls.add("addTunnelAddress " + address.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") + " " + prefixLength);
        }
        public void addRoute(String address, long prefixLength) { calls.add("addRoute " + address + " " + prefixLength); }
        public void addDNS(String address) { calls.add("addDNS " + address); }
        public void setMTU(long mtu) { calls.add("setMTU " + mtu); }
        public void setBlocking(boolean is) { calls.add("setBlocking " + is); }
        public long establish() throws Exception {
            calls.add("establish");
            if (fail) throw new Exception("no tun device");
            return 7;
        }
        /**
         * Records only whether the descriptor is above 2, so the expected list does not depend on
         * the descriptor value.
         */
        public void protect(long socketFD) { calls.add("protect " + (socketFD > 2)); }
    }

    @Test
    void connectionWithTunnelChargeAndSessions() throws Exception {
        String prov = provider("p", "DE");
        MobileNodeOptions options = Solralia.defaultNodeOptions();
        // The custom hermes address appears as HermesID in the listed session.
        options.setHermesSCAddress("0xhermes");
        MobileNode c = node("consumer", options);
        // A request with no address makes a new identity, so poor stays unregistered with no
        // balance while id gets the promo balance.
        String poor = c.getIdentity(new GetIdentityRequest()).getIdentityAddress();
        String id = identity(c, "LT", "promo");

        List<String> events = new ArrayList<>();
        c.registerConnectionStatusChangeCallback(events::add);
        c.registerBalanceChangeCallback((a, b) -> events.add("balance " + b));
        c.registerStatisticsChangeCallback((s0, s1, s2, cost) -> events.add("stats " + s0 + " " + s1 + " " + s2 + " " + cost));
        // Failed attempts come back as error codes in the response, not exceptions: unknown
        // identity, no provider in FR, and a provider list without a known provider.
        assertEquals("InvalidIdentity", c.connect(connectTo("0x9", "wireguard", "DE")).getErrorCode());
        ConnectResponse none = c.connect(connectTo(id, "wireguard", "FR"));
        assertEquals("InvalidProposal", none.getErrorCode());
        assertNotNull(none.getErrorMessage());
        ConnectRequest other = connectTo(id, "wireguard", "DE");
        other.setProviders("0xnone, 0xother");
        assertEquals("InvalidProposal", c.connect(other).getErrorCode());
        assertEquals("InsufficientBalance", c.connect(connectTo(poor, "wireguard", "DE")).getErrorCode());
        // Disconnecting with no connection throws, and none of the failed attempts fired any
        // callback.
        assertThrows(Exception.class, c::disconnect);
        assertEquals(List.of(), events);

        Tunnel tunnel = new Tunnel();
        tunnel.fail = true;
        c.overrideWireguardConnection(tunnel);
        // When establish throws, connect returns TunnelSetupFailed after reporting Connecting and
        // then NotConnected.
        assertEquals("TunnelSetupFailed", c.connect(connectTo(id, "wireguard", "DE")).getErrorCode());
        assertEquals(List.of("Connecting", "NotConnected"), events);
        assertEquals("{\"State\":\"NotConnected\"}", text(c.getStatus()));

        events.clear();
        tunnel.fail = false;
        tunnel.calls.clear();
        ConnectRequest req = connectTo(id, "wireguard", "");
        // The comma-separated provider list may include unknown entries, and the known provider is
        // chosen; the earlier list shows a space after the comma is also accepted.
        req.setProviders("0xnone," + prov);
        req.setDNSOption("1.1.1.1");
        ConnectResponse ok = c.connect(req);
        assertNull(ok.getErrorCode());
        assertNull(ok.getErrorMessage());
        assertEquals(List.of("Connecting", "Connected"), events);
        assertEquals("{\"State\":\"Connected\"}", text(c.getStatus()));
        // A second connect while connected returns AlreadyConnected.
        assertEquals("AlreadyConnected", c.connect(req).getErrorCode());

        String sessions = text(c.listConsumerSessions(new SessionFilter()));
        String sessionId = sessions.replaceAll("^\\[\\{\"ID\":\"([^\"]+)\".*", "$1");
        // The node drives the tunnel in this order, naming the session with its ID and adding the
        // default route, the requested DNS and MTU 1420 before establish.
        assertEquals(List.of("newTunnel", "setSessionName " + sessionId, "addTunnelAddress true 32", "addRoute 0.0.0.0 0",
                "addDNS 1.1.1.1", "setMTU 1420", "setBlocking true", "establish", "protect true"), tunnel.calls);
        String created = sessions.replaceAll(".*\"CreatedAt\":\"([^\"]+)\".*", "$1");
        // CreatedAt is within 5 seconds of now, in whole seconds and UTC with a Z suffix.
        assertTrue(Math.abs(Instant.parse(created).getEpochSecond() - Instant.now().getEpochSecond()) < 5, created);
        assertTrue(created.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"), created);
        assertEquals("[{\"ID\":\"" + sessionId + "\",\"Direction\":\"consumed\",\"ConsumerID\":\"" + id
                + "\",\"HermesID\":\"0xhermes\",\"ProviderID\":\"" + prov + "\",\"ServiceType\":\"wireguard\","
                + "\"ConsumerCountry\":\"LT\",\"ProviderCountry\":\"DE\",\"CreatedAt\":\"" + created
                + "\",\"Status\":\"New\",\"IPType\":\"residential\"}]", sessions);

        events.clear();
        c.disconnect();
        // Disconnecting takes the 0.01 charge off the 1.0 balance before the statistics event and
        // the final NotConnected.
        assertEquals(List.of("Disconnecting", "balance 0.99", "stats 0 0 0 0.01", "NotConnected"), events);
        assertEquals(0.99, c.getBalance(balanceOf(id)).getBalance());
        // The charge shows up as the provider's unsettled earnings; nodes.get(0) is the provider
        // because it was made first.
        assertEquals(0.01, nodes.get(0).getUnsettledEarnings(balanceOf(prov)).getBalance());
        assertThrows(Exception.class, c::disconnect);

        SessionFilter f = new SessionFilter();
        f.setStartedFrom(created);
        // Both bounds include the creation time, even with the upper bound written as +00:00.
        f.setStartedTo(created.replace("Z", "+00:00"));
        assertTrue(text(c.listConsumerSessions(f)).contains("\"Status\":\"Completed\""));
        f.setStartedFrom(Instant.parse(created).plusSeconds(1).toString());
        assertEquals("[]", text(c.listConsumerSessions(f)));
        f.setStartedFrom("");
        // For a session made at 12:00:00Z, the upper bound is 11:00:00+01:00, which is 10:00:00Z,
        // so nothing is listed.
        f.setStartedTo(Instant.parse(created).minusSeconds(3600).toString().replace("Z", "+01:00"));
        assertEquals("[]", text(c.listConsumerSessions(f)));
        // The same clock time at -01:00 is an hour after creation in UTC, so the session is
        // listed.
        f.setStartedTo(created.replace("Z", "-01:00"));
        assertTrue(text(c.listConsumerSessions(f)).startsWith("[{"));
        f.setStartedTo("yesterday");
        assertThrows(Exception.class, () -> c.listConsumerSessions(f));
    }

    @Test
    void reconnect() throws Exception {
        provider("p", "DE");
        MobileNode c = node("consumer", Solralia.defaultNodeOptions());
        String id = identity(c, "LT", "promo");
        // Reconnect works while not connected and just connects.
        assertNull(c.reconnect(connectTo(id, "openvpn", "DE")).getErrorCode());
        List<String> events = new ArrayList<>();
        c.registerConnectionStatusChangeCallback(events::add);
        assertNull(c.reconnect(connectTo(id, "wireguard", "DE")).getErrorCode());
        // A reconnect while connected ends the old session before opening the new one, as the
        // event order shows.
        assertEquals(List.of("Disconnecting", "NotConnected", "Connecting", "Connected"), events);
        String sessions = text(c.listConsumerSessions(new SessionFilter()));
        assertTrue(sessions.matches("\\[\\{.*\"ServiceType\":\"openvpn\".*\"Status\":\"Completed\".*\\},"
                + "\\{.*\"ServiceType\":\"wireguard\".*\"Status\":\"New\".*\\}\\]"), sessions);
        // After the reconnect the balance is 0.98, which is 0.02 below the promo reward of 1.0.
        assertEquals(0.98, c.getBalance(balanceOf(id)).getBalance());
        c.disconnect();
    }

    @Test
    void locationAndNatType() throws Exception {
        provider("p", "DE");
        MobileNode c = node("consumer", Solralia.defaultNodeOptions());
        // Before any resident country is set, the location has a local IP and a null country.
        assertEquals("GetLocationResponse{IP:127.0.0.1,Country:null,}", c.getLocation().toString());
        String id = identity(c, "LT", "promo");
        assertEquals("LT", c.getLocation().getCountry());
        c.connect(connectTo(id, "openvpn", "DE"));
        // While connected, the location shows the provider's country, and after disconnecting it
        // shows the resident country again.
        assertEquals("DE", c.getLocation().getCountry());
        c.disconnect();
        assertEquals("LT", c.getLocation().getCountry());
        assertEquals("none", c.getNATType());
    }
}
