/*
 * Exposes a native node to Java: each method forwards to the native object named by refnum,
 * returning many results as raw byte arrays and others as wrapper objects such as ConnectResponse
 * or GetBalanceResponse. Callback objects given to the register methods are passed into native
 * code. equals, hashCode and toString compare and print no state, so all MobileNode instances look
 * alike.
 */
package solralia;

/**
 * Handle to a native node; every method here crosses into native code through refnum.
 * Solralia.newNode returns one built from a String and a MobileNodeOptions.
 */
public final class MobileNode implements go.Seq.Proxy
{
	static { Solralia.touch(); }
	
	/**
	 * Fixed at construction; every native method reaches its node through this number.
	 */
	private final int refnum;
	
	/**
	 * Records one more native-side reference to this proxy with go.Seq, then returns refnum so it
	 * can be passed across.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Package-private: adopts a refnum for a node that already exists natively and registers this
	 * proxy with go.Seq.
	 */
	MobileNode(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	/**
	 * Allocates a new native object through __New and tracks it; unlike Solralia.newNode, it takes
	 * no files directory or options.
	 */
	public MobileNode() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public native void shutdown() throws Exception;
	
	public native void waitUntilDies() throws Exception;
	
	public native byte[] getProposals(GetProposalsRequest req) throws Exception;
	
	public native byte[] getProposalsByPreset(long presetID) throws Exception;
	
	public native Estimates calculateEstimates(double countryTier);
	
	public native byte[] getCountries(GetProposalsRequest req) throws Exception;
	
	public native HealthCheckData healthCheck();
	
	public native boolean isFreeRegistrationEligible(String identityAddress) throws Exception;
	
	public native byte[] exportIdentity(String identityAddress, String passphrase) throws Exception;
	
	public native String importIdentity(byte[] exported, String passphrase) throws Exception;
	
	public native void setUserConfig(String key, String value) throws Exception;
	
	public native void registerIdentity(RegisterIdentityRequest req) throws Exception;
	
	public native GetIdentityResponse getIdentity(GetIdentityRequest req) throws Exception;
	
	public native void registerConnectionStatusChangeCallback(ConnectionStatusChangeCallback cb);
	
	public native void registerIdentityRegistrationChangeCallback(IdentityRegistrationChangeCallback cb);
	
	public native void registerServiceStatusChangeCallback(ServiceStatusChangeCallback cb);
	
	public native void registerStatisticsChangeCallback(StatisticsChangeCallback cb);
	
	public native void registerBalanceChangeCallback(BalanceChangeCallback cb);
	
	public native void registerOrderUpdatedCallback(OrderUpdatedCallback cb);
	
	/**
	 * Unlike getBalance and getUnsettledEarnings, this declares no checked exception.
	 */
	public native GetBalanceResponse forceBalanceUpdate(GetBalanceRequest req);
	
	public native GetBalanceResponse getBalance(GetBalanceRequest req) throws Exception;
	
	public native GetBalanceResponse getUnsettledEarnings(GetBalanceRequest req) throws Exception;
	
	public native byte[] listConsumerSessions(SessionFilter filter) throws Exception;
	
	/**
	 * connect and reconnect declare no checked exception, so their outcome comes back through the
	 * returned ConnectResponse.
	 */
	public native ConnectResponse connect(ConnectRequest req);
	
	public native ConnectResponse reconnect(ConnectRequest req);
	
	public native void disconnect() throws Exception;
	
	public native String getNATType() throws Exception;
	
	public native GetLocationResponse getLocation() throws Exception;
	
	public native String getDefaultCurrency();
	
	public native String residentCountry();
	
	public native void startProvider();
	
	public native void stopProvider();
	
	public native byte[] getAllServicesState() throws Exception;
	
	public native byte[] getStatus() throws Exception;
	
	public native void sendFeedback(SendFeedbackRequest req) throws Exception;
	
	public native double registrationTokenReward(String registrationToken) throws Exception;
	
	public native void updateResidentCountry(ResidentCountryUpdateRequest req) throws Exception;
	
	public native byte[] listProposalFilterPresets() throws Exception;
	
	public native byte[] createPaymentGatewayOrder(CreatePaymentGatewayOrderReq req) throws Exception;
	
	public native byte[] listPaymentGatewayOrders(ListOrdersRequest req) throws Exception;
	
	public native byte[] getGateways(GetGatewaysRequest req) throws Exception;
	
	public native byte[] getPaymentGatewayOrder(GetPaymentOrderRequest req) throws Exception;
	
	public native byte[] getPaymentGatewayOrderInvoice(GetPaymentOrderRequest req) throws Exception;
	
	/**
	 * Accepts either a Java WireguardTunnelSetup implementation or the native-backed proxy defined
	 * in Solralia.
	 */
	public native void overrideWireguardConnection(WireguardTunnelSetup wrapper);
	
	public native GetIdentityRegistrationFeesResponse getIdentityRegistrationFees() throws Exception;
	
	public native void migrateHermes(String identity) throws Exception;
	
	public native byte[] migrateHermesStatus(String id) throws Exception;
	
	/**
	 * Any non-null MobileNode equals any other, since no field, not even refnum, is compared.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof MobileNode)) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which keeps
		// hashCode consistent with equals.
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	/**
	 * Always yields MobileNode{}.
	 */
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("MobileNode").append("{");
		return b.append("}").toString();
	}
}
