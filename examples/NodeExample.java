/*
 * Runs a consumer node and a provider node side by side in two subfolders of the folder given as
 * the first argument. The consumer makes and registers an identity and reads its balance. The
 * provider starts its services, and the consumer then lists proposals, connects, reads its status,
 * disconnects and checks its balance again. The provider is stopped before the consumer, whose
 * shutdown is followed by waitUntilDies so the program ends only after the node has stopped.
 */
import java.nio.charset.StandardCharsets;

import solralia.ConnectRequest;
import solralia.GetBalanceRequest;
import solralia.GetIdentityRequest;
import solralia.GetProposalsRequest;
import solralia.MobileNode;
import solralia.RegisterIdentityRequest;
import solralia.Solralia;

/** Starts a node in the folder given as the argument, uses it a little and shuts it down. */
public class NodeExample {
    public static void main(String[] args) throws Exception {
        // The launcher version is set before any node is made, since it is what a node later
        // reports as its version in the health check.
        Solralia.setFlagLauncherVersion("example-1.0");
        MobileNode node = Solralia.newNode(args[0] + "/consumer", Solralia.defaultNodeOptions());
        System.out.println("health: " + node.healthCheck());

        // A request with no address makes a new identity, and its address drives every later
        // request.
        String id = node.getIdentity(new GetIdentityRequest()).getIdentityAddress();
        RegisterIdentityRequest register = new RegisterIdentityRequest();
        register.setIdentityAddress(id);
        register.setToken("welcome");
        node.registerIdentity(register);
        GetBalanceRequest balance = new GetBalanceRequest();
        balance.setIdentityAddress(id);
        System.out.println("identity " + id + " balance: " + node.getBalance(balance).getBalance());

        // The provider gets its own subfolder so that its state stays apart from the consumer's.
        MobileNode provider = Solralia.newNode(args[0] + "/provider", Solralia.defaultProviderNodeOptions());
        // The provider's services must be running before getProposals, or the consumer has nothing
        // to list or connect to.
        provider.startProvider();
        byte[] proposals = node.getProposals(new GetProposalsRequest());
        System.out.println("proposals: " + new String(proposals, StandardCharsets.UTF_8));
        ConnectRequest connect = new ConnectRequest();
        connect.setIdentityAddress(id);
        connect.setServiceType("openvpn");
        System.out.println("connect: " + node.connect(connect));
        System.out.println("status: " + new String(node.getStatus(), StandardCharsets.UTF_8));
        node.disconnect();
        // The balance is read again after disconnect, which is when the tests see the session cost
        // taken off.
        System.out.println("balance after disconnect: " + node.getBalance(balance).getBalance());
        provider.shutdown();

        node.shutdown();
        node.waitUntilDies();
        System.out.println("node stopped");
    }
}
