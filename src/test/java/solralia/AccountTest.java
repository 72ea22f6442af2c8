/*
 * Tests the account side of a node: identities and their registration, moving an identity between
 * nodes, balances, resident country, user config, feedback, migration status and payment gateway
 * orders. Each test gets a fresh node in a temporary folder, made before it and shut down after
 * it. The helpers build the request objects, and the static text and balanceOf are also imported
 * by the connection tests. The tests read the node's JSON answers as exact strings, so field order
 * and number formatting are part of what they check.
 */
package solralia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccountTest {
    /**
     * JUnit gives each test a new empty directory, and the node lives in its node subfolder, where
     * the settings test reads the user-config and feedback files.
     */
    @TempDir
    Path dir;

    MobileNode node;

    @BeforeEach
    void start() throws Exception {
        node = Solralia.newNode(dir.resolve("node").toString(), Solralia.defaultNodeOptions());
    }

    @AfterEach
    void stop() throws Exception {
        node.shutdown();
    }

    /**
     * Decodes the node's byte answers as UTF-8 so they can be compared as JSON text.
     */
    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    /**
     * The request has no address, so the node makes a new identity locked with the passphrase and
     * returns its address.
     */
    String newIdentity(String passphrase) throws Exception {
        GetIdentityRequest r = new GetIdentityRequest();
        r.setPassphrase(passphrase);
        return node.getIdentity(r).getIdentityAddress();
    }

    /**
     * Looks up an existing identity on whichever node is passed, so the import test can query the
     * second node too.
     */
    GetIdentityResponse identity(MobileNode n, String address, String passphrase) throws Exception {
        GetIdentityRequest r = new GetIdentityRequest();
        r.setAddress(address);
        r.setPassphrase(passphrase);
        return n.getIdentity(r);
    }

    void register(String address, String token) throws Exception {
        RegisterIdentityRequest r = new RegisterIdentityRequest();
        r.setIdentityAddress(address);
        r.setToken(token);
        node.registerIdentity(r);
    }

    static GetBalanceRequest balanceOf(String address) {
        GetBalanceRequest r = new GetBalanceRequest();
        r.setIdentityAddress(address);
        return r;
    }

    @Test
    void identityAndItsRegistration() throws Exception {
        GetIdentityResponse made = node.getIdentity(new GetIdentityRequest());
        String id = made.getIdentityAddress();
        // Addresses are 0x followed by exactly 40 lowercase hex digits, and the channel address
        // has the same form but is a different value.
        assertTrue(id.matches("0x[0-9a-f]{40}"), id);
        assertTrue(made.getChannelAddress().matches("0x[0-9a-f]{40}"));
        assertNotEquals(id, made.getChannelAddress());
        assertEquals("Unregistered", made.getRegistrationStatus());
        assertNotEquals(id, newIdentity(""));
        // A lookup with a null passphrase returns the same response as the creating call, while a
        // wrong passphrase throws.
        assertEquals(made, identity(node, id, null));
        assertThrows(Exception.class, () -> identity(node, id, "wrong"));
        assertThrows(Exception.class, () -> identity(node, "0x0000000000000000000000000000000000000000", ""));
        // A new unregistered identity is eligible for free registration, and a malformed address
        // throws instead of answering false.
        assertTrue(node.isFreeRegistrationEligible(id));
        assertThrows(Exception.class, () -> node.isFreeRegistrationEligible("0x1"));

        List<String> events = new ArrayList<>();
        node.registerIdentityRegistrationChangeCallback((a, s) -> events.add(a + " " + s));
        node.registerBalanceChangeCallback((a, b) -> {
            try {
                // a callback may call the binding again
                events.add(a + " " + b + " " + node.getBalance(balanceOf(a)).getBalance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Registering with the promo token fires the registration event first and then the balance
        // event; inside the balance callback getBalance already returns 1.0, so the balance is
        // stored before the callback runs.
        register(id, "promo");
        assertEquals(List.of(id + " Registered", id + " 1.0 1.0"), events);
        assertEquals("Registered", identity(node, id, "").getRegistrationStatus());
        // Once registered, the identity is no longer eligible.
        assertFalse(node.isFreeRegistrationEligible(id));

        String other = newIdentity("");
        events.clear();
        // Without the promo token only the registration event fires and the balance stays 0.0.
        register(other, "");
        assertEquals(List.of(other + " Registered"), events);
        assertEquals(0.0, node.getBalance(balanceOf(other)).getBalance());
        assertThrows(Exception.class, () -> register("0x2", "promo"));

        // The test expects a fee of 0.1, a reward of 1.0 for the token any, and an exception for
        // an empty token.
        assertEquals(0.1, node.getIdentityRegistrationFees().getFee());
        assertEquals(1.0, node.registrationTokenReward("any"));
        assertThrows(Exception.class, () -> node.registrationTokenReward(""));
    }

    @Test
    void exportAndImportBetweenNodes() throws Exception {
        String id = newIdentity("first");
        register(id, "promo");
        // The export contains the identity address but not the new passphrase it was encrypted
        // with.
        byte[] export = node.exportIdentity(id, "moving");
        assertTrue(text(export).contains(id));
        assertFalse(text(export).contains("moving"));
        assertThrows(Exception.class, () -> node.exportIdentity("0x3", "moving"));

        // The second node lives in a sibling folder, and the test shuts it down itself because the
        // after-each step only stops the first node.
        MobileNode other = Solralia.newNode(dir.resolve("other").toString(), Solralia.defaultNodeOptions());
        assertThrows(Exception.class, () -> other.importIdentity(export, "wrong"));
        assertThrows(Exception.class, () -> other.importIdentity("{}".getBytes(), "moving"));
        assertThrows(Exception.class, () -> other.importIdentity(null, "moving"));
        // Wrong passphrase, JSON without an identity and null bytes all throw, and only a good
        // import returns the address.
        assertEquals(id, other.importIdentity(export, "moving"));
        // The imported identity opens with the export passphrase, not the one it was made with.
        GetIdentityResponse imported = identity(other, id, "moving");
        // The registration does not carry over, but the channel address is the same on both nodes.
        assertEquals("Unregistered", imported.getRegistrationStatus());
        assertEquals(identity(node, id, "first").getChannelAddress(), imported.getChannelAddress());
        other.shutdown();
    }

    @Test
    void balances() throws Exception {
        String id = newIdentity("");
        // Both balance queries throw for an unknown address, while a known new identity has 0.0
        // unsettled earnings.
        assertThrows(Exception.class, () -> node.getBalance(balanceOf("0x4")));
        assertThrows(Exception.class, () -> node.getUnsettledEarnings(balanceOf("0x4")));
        assertEquals(0.0, node.getUnsettledEarnings(balanceOf(id)).getBalance());
        register(id, "promo");

        List<String> seen = new ArrayList<>();
        node.registerBalanceChangeCallback((a, b) -> seen.add(a + " " + b));
        // forceBalanceUpdate returns the balance and fires the balance callback; for the unknown
        // 0x5 it returns 0.0 instead of throwing as getBalance does.
        assertEquals(1.0, node.forceBalanceUpdate(balanceOf(id)).getBalance());
        assertEquals(0.0, node.forceBalanceUpdate(balanceOf("0x5")).getBalance());
        assertEquals(List.of(id + " 1.0", "0x5 0.0"), seen);
    }

    @Test
    void accountSettings() throws Exception {
        String id = newIdentity("");
        // The resident country belongs to the node, not an identity, and is null until set.
        assertNull(node.residentCountry());
        ResidentCountryUpdateRequest country = new ResidentCountryUpdateRequest();
        country.setIdentityAddress(id);
        // An update with no country throws, and so does one for an unknown identity even with a
        // country set.
        assertThrows(Exception.class, () -> node.updateResidentCountry(country));
        country.setCountry("LT");
        node.updateResidentCountry(country);
        assertEquals("LT", node.residentCountry());
        country.setIdentityAddress("0x6");
        assertThrows(Exception.class, () -> node.updateResidentCountry(country));

        node.setUserConfig("a", "1");
        node.setUserConfig("b", "2");
        node.setUserConfig("a", "3");
        // The file holds one key=value line per key; setting a again replaces its value in place,
        // so a stays before b.
        assertEquals("a=3\nb=2\n", Files.readString(dir.resolve("node/user-config")));
        assertThrows(Exception.class, () -> node.setUserConfig("", "x"));

        SendFeedbackRequest feedback = new SendFeedbackRequest();
        feedback.setEmail("me@example.org");
        // Feedback without a description throws, and so does feedback whose email has been
        // cleared.
        assertThrows(Exception.class, () -> node.sendFeedback(feedback));
        feedback.setDescription("slow at night");
        node.sendFeedback(feedback);
        feedback.setEmail("");
        assertThrows(Exception.class, () -> node.sendFeedback(feedback));
        // The successful send is written to the feedback file with both the email and the
        // description.
        String sent = Files.readString(dir.resolve("node/feedback"));
        assertTrue(sent.contains("me@example.org") && sent.contains("slow at night"), sent);

        // A new identity needs migration, migrateHermes marks it finished, and both calls throw
        // for an unknown identity.
        assertEquals("{\"Status\":\"" + Solralia.MigrationStatusRequired + "\"}", text(node.migrateHermesStatus(id)));
        node.migrateHermes(id);
        assertEquals("{\"Status\":\"" + Solralia.MigrationStatusFinished + "\"}", text(node.migrateHermesStatus(id)));
        assertThrows(Exception.class, () -> node.migrateHermes("0x7"));
        assertThrows(Exception.class, () -> node.migrateHermesStatus("0x7"));
    }

    @Test
    void paymentOrders() throws Exception {
        String id = newIdentity("");
        assertEquals("USD", node.getDefaultCurrency());
        // With no currency filter, both gateways are listed with their currencies and minimum
        // order amounts.
        assertEquals("[{\"Name\":\"card\",\"Currencies\":[\"USD\",\"EUR\"],\"OrderOptions\":{\"Minimum\":5}},"
                + "{\"Name\":\"crypto\",\"Currencies\":[\"BTC\",\"ETH\"],\"OrderOptions\":{\"Minimum\":10}}]",
                text(node.getGateways(new GetGatewaysRequest())));
        GetGatewaysRequest btc = new GetGatewaysRequest();
        btc.setOptionsCurrency("BTC");
        // The pattern allows one gateway object starting with crypto and one inner array, so a
        // second gateway would fail it.
        assertTrue(text(node.getGateways(btc)).matches("\\[\\{\"Name\":\"crypto\"[^\\[]*\\[[^\\]]*\\][^\\]]*\\]"));

        CreatePaymentGatewayOrderReq req = new CreatePaymentGatewayOrderReq();
        req.setIdentityAddress("0x8");
        req.setGateway("card");
        req.setPayCurrency("EUR");
        req.setAmountUSD("12.5");
        req.setMystAmount("40");
        req.setCountry("LT");
        // Each check changes one field: an unknown identity, the unknown gateway cash, and BTC,
        // which card does not take, all throw.
        assertThrows(Exception.class, () -> node.createPaymentGatewayOrder(req));
        req.setIdentityAddress(id);
        req.setGateway("cash");
        assertThrows(Exception.class, () -> node.createPaymentGatewayOrder(req));
        req.setGateway("card");
        req.setPayCurrency("BTC");
        assertThrows(Exception.class, () -> node.createPaymentGatewayOrder(req));
        req.setPayCurrency("EUR");
        // 4.99 is below the card minimum of 5, and the other values are not plain numbers, so each
        // throws.
        for (String bad : new String[] {"4.99", "abc", "12x", ""}) {
            req.setAmountUSD(bad);
            assertThrows(Exception.class, () -> node.createPaymentGatewayOrder(req), bad);
        }
        req.setAmountUSD("12.5");

        List<OrderUpdatedCallbackPayload> updates = new ArrayList<>();
        node.registerOrderUpdatedCallback(updates::add);
        String first = text(node.createPaymentGatewayOrder(req));
        // Pulls the numeric order ID out of the start of the JSON, since it is not known before
        // the order exists.
        String orderId = first.replaceAll("^\\{\"ID\":\"(\\d+)\".*", "$1");
        String channel = identity(node, id, "").getChannelAddress();
        // For 12.5 EUR the tax rate and tax are 0, so the items subtotal and the order total both
        // equal the pay amount, and ReceiveMYST echoes the MystAmount of 40.
        assertEquals("{\"ID\":\"" + orderId + "\",\"Status\":\"new\",\"IdentityAddress\":\"" + id
                + "\",\"ChannelAddress\":\"" + channel + "\",\"Gateway\":\"card\",\"ReceiveMYST\":\"40\","
                + "\"PayAmount\":\"12.5\",\"PayCurrency\":\"EUR\",\"Country\":\"LT\",\"Currency\":\"EUR\","
                + "\"ItemsSubTotal\":\"12.5\",\"TaxRate\":\"0\",\"TaxSubTotal\":\"0\",\"OrderTotal\":\"12.5\"}", first);
        // Creating the order fires exactly one update callback, carrying status new.
        assertEquals(1, updates.size());
        assertEquals("OrderUpdatedCallbackPayload{OrderID:" + orderId + ",Status:new,PayAmount:12.5,PayCurrency:EUR,}",
                updates.get(0).toString());

        req.setAmountUSD("20");
        String second = text(node.createPaymentGatewayOrder(req));
        ListOrdersRequest list = new ListOrdersRequest();
        list.setIdentityAddress(id);
        // Orders are listed in the order they were created.
        assertEquals("[" + first + "," + second + "]", text(node.listPaymentGatewayOrders(list)));

        GetPaymentOrderRequest get = new GetPaymentOrderRequest();
        get.setIdentityAddress(id);
        get.setID(orderId);
        assertEquals(first, text(node.getPaymentGatewayOrder(get)));
        // The invoice is text naming the order, identity and gateway, and showing the total as
        // Total: 12.5 EUR.
        String invoice = text(node.getPaymentGatewayOrderInvoice(get));
        assertTrue(invoice.contains(orderId) && invoice.contains(id) && invoice.contains("card")
                && invoice.contains("Total: 12.5 EUR"), invoice);
        get.setID("999999");
        assertThrows(Exception.class, () -> node.getPaymentGatewayOrder(get));
        assertThrows(Exception.class, () -> node.getPaymentGatewayOrderInvoice(get));
        // Creating orders leaves the identity's balance at 0.0.
        assertEquals(0.0, node.getBalance(balanceOf(id)).getBalance());
    }
}
