/*
 * Tests the node's life cycle and setup: newNode makes the folder, the health check reports the
 * launcher version, and waitUntilDies blocks until shutdown. It also checks that newNode rejects a
 * missing folder or options, and checks the values in the default option sets.
 */
package solralia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NodeTest {
    @TempDir
    Path dir;

    @Test
    void startsReportsHealthAndShutsDown() throws Exception {
        // The launcher version set before newNode is what the health check returns as Version.
        Solralia.setFlagLauncherVersion("test-7");
        Path folder = dir.resolve("a/b");
        MobileNode node = Solralia.newNode(folder.toString(), Solralia.defaultNodeOptions());
        // newNode makes missing nested folders.
        assertTrue(Files.isDirectory(folder));

        HealthCheckData health = node.healthCheck();
        assertTrue(health.getUptime().matches("\\d+s"), health.getUptime());
        assertEquals("test-7", health.getVersion());
        assertNotNull(health.getBuildInfo().getCommit());

        // waitUntilDies runs on another thread, since it blocks until the node stops.
        CompletableFuture<Void> dies = CompletableFuture.runAsync(() -> {
            try {
                node.waitUntilDies();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // After 100 ms the wait must still be running, so it is blocking and not returning early.
        Thread.sleep(100);
        assertFalse(dies.isDone());
        node.shutdown();
        // After shutdown the wait must end within 5 seconds, a later wait returns at once, and a
        // second shutdown throws.
        dies.get(5, TimeUnit.SECONDS);
        node.waitUntilDies();
        assertThrows(Exception.class, node::shutdown);
    }

    @Test
    void newNodeNeedsAFolderAndOptions() {
        MobileNodeOptions options = Solralia.defaultNodeOptions();
        assertEquals("files directory is empty",
                assertThrows(Exception.class, () -> Solralia.newNode("", options)).getMessage());
        assertThrows(Exception.class, () -> Solralia.newNode(null, options));
        assertThrows(Exception.class, () -> Solralia.newNode(dir.toString(), null));
    }

    @Test
    void defaultOptions() throws Exception {
        MobileNodeOptions consumer = Solralia.defaultNodeOptions();
        assertEquals("mainnet", consumer.getNetwork());
        assertTrue(consumer.getKeepConnectedOnFail());
        assertEquals(1, consumer.getChain1ID());
        assertEquals(137, consumer.getChain2ID());
        assertEquals(137, consumer.getActiveChainID());
        assertEquals(5, consumer.getCacheTTLSeconds());
        assertFalse(consumer.getIsProvider());
        assertNull(consumer.getDiscoveryAddress());

        MobileNodeOptions provider = Solralia.defaultProviderNodeOptions();
        assertTrue(provider.getIsProvider());
        provider.setIsProvider(false);
        // Provider options differ from consumer options only in IsProvider, so they compare equal
        // once it is cleared.
        assertEquals(consumer, provider);

        MobileNodeOptions testnet = Solralia.defaultNodeOptionsByNetwork("testnet");
        assertEquals("testnet", testnet.getNetwork());
        // The testnet set changes the network name but keeps 137 as the second chain ID.
        assertEquals(137, testnet.getChain2ID());

        assertEquals("[\"wireguard\",\"openvpn\"]",
                new String(Solralia.getServiceTypes(), StandardCharsets.UTF_8));
    }
}
