package solralia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NodeTest {
    @TempDir
    Path dir;

    @Test
    void startsReportsHealthAndShutsDown() throws Exception {
        Solralia.setFlagLauncherVersion("test-7");
        Path folder = dir.resolve("a/b");
        MobileNode node = Solralia.newNode(folder.toString(), Solralia.defaultNodeOptions());
        assertTrue(Files.isDirectory(folder));

        HealthCheckData health = node.healthCheck();
        assertTrue(health.getUptime().matches("\\d+s"), health.getUptime());
        assertEquals("test-7", health.getVersion());
        assertNotNull(health.getBuildInfo().getCommit());

        CompletableFuture<Void> dies = CompletableFuture.runAsync(() -> {
            try {
                node.waitUntilDies();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Thread.sleep(100);
        assertFalse(dies.isDone());
        node.shutdown();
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
        assertEquals(consumer, provider);

        MobileNodeOptions testnet = Solralia.defaultNodeOptionsByNetwork("testnet");
        assertEquals("testnet", testnet.getNetwork());
        assertEquals(137, testnet.getChain2ID());

        assertEquals("[\"wireguard\",\"openvpn\"]",
                new String(Solralia.getServiceTypes(), StandardCharsets.UTF_8));
    }

    /** A kept object holds its own reference: the proxy that set it may be collected. */
    @Test
    void keptObjectOutlivesItsProxy() throws Exception {
        HealthCheckData health = new HealthCheckData();
        BuildInfo info = new BuildInfo();
        info.setCommit("abc");
        health.setBuildInfo(info);
        info = null;
        for (int i = 0; i < 20; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertEquals("abc", health.getBuildInfo().getCommit());
        health.setBuildInfo(null);
        assertNull(health.getBuildInfo());
    }

    /** Threads that call in while the Cleaner drops references see only their own objects. */
    @Test
    void objectsStayApartAcrossThreads() throws Exception {
        List<CompletableFuture<Void>> work = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            String tag = "t" + t;
            work.add(CompletableFuture.runAsync(() -> {
                for (int i = 0; i < 20000; i++) {
                    GetBalanceRequest r = new GetBalanceRequest();
                    r.setIdentityAddress(tag + i);
                    assertEquals(tag + i, r.getIdentityAddress());
                    if (i % 5000 == 0) System.gc();
                }
            }));
        }
        for (CompletableFuture<Void> w : work) w.get(60, TimeUnit.SECONDS);
    }
}
