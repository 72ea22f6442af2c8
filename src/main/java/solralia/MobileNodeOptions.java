/*
 * Holds node configuration as a native object: each getter and setter pair reads or writes one of
 * 22 native fields through refnum, with no checking on the Java side. The public constructor
 * allocates a fresh native object, Solralia's default factories also return instances, and
 * Solralia.newNode takes one when building a MobileNode. equals, hashCode and toString read every
 * field through its native getter, so each of them makes many native calls.
 */
package solralia;

public final class MobileNodeOptions implements go.Seq.Proxy
{
	static { Solralia.touch(); }
	
	/**
	 * Names the native options object and never changes after construction.
	 */
	private final int refnum;
	
	/**
	 * Registers one more native-side reference with go.Seq and returns refnum so this object can
	 * be passed across.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Package-private: wraps an options object that already exists natively rather than allocating
	 * one.
	 */
	MobileNodeOptions(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	/**
	 * Allocates a new native options object through __New, then tracks it with go.Seq.
	 */
	public MobileNodeOptions() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	/**
	 * Each setter writes straight through to the native field, so a change is seen by every Java
	 * proxy holding the same refnum.
	 */
	public final native String getNetwork();
	public final native void setNetwork(String v);
	
	public final native boolean getKeepConnectedOnFail();
	/**
	 * Booleans cross as Java primitives, so none of these flag fields can be null.
	 */
	public final native void setKeepConnectedOnFail(boolean v);
	
	public final native String getDiscoveryAddress();
	public final native void setDiscoveryAddress(String v);
	
	public final native String getFeedbackURL();
	public final native void setFeedbackURL(String v);
	
	public final native String getQualityOracleURL();
	public final native void setQualityOracleURL(String v);
	
	public final native String getIPDetectorURL();
	public final native void setIPDetectorURL(String v);
	
	public final native String getLocationDetectorURL();
	public final native void setLocationDetectorURL(String v);
	
	public final native String getTransactorEndpointAddress();
	public final native void setTransactorEndpointAddress(String v);
	
	public final native String getAffiliatorEndpointAddress();
	public final native void setAffiliatorEndpointAddress(String v);
	
	public final native String getHermesEndpointAddress();
	public final native void setHermesEndpointAddress(String v);
	
	/**
	 * Chain IDs are Java longs; equals compares them with ==, and hashCode boxes them as Long.
	 */
	public final native long getChain1ID();
	public final native void setChain1ID(long v);
	
	public final native long getChain2ID();
	public final native void setChain2ID(long v);
	
	public final native long getActiveChainID();
	public final native void setActiveChainID(long v);
	
	public final native String getPilvytisAddress();
	public final native void setPilvytisAddress(String v);
	
	public final native String getMystSCAddress();
	public final native void setMystSCAddress(String v);
	
	public final native String getRegistrySCAddress();
	public final native void setRegistrySCAddress(String v);
	
	public final native String getHermesSCAddress();
	public final native void setHermesSCAddress(String v);
	
	public final native String getChannelImplementationSCAddress();
	public final native void setChannelImplementationSCAddress(String v);
	
	/**
	 * The TTL is a count of seconds stored as a long; no range check runs in Java, so zero or
	 * negative values go to native code as given.
	 */
	public final native long getCacheTTLSeconds();
	public final native void setCacheTTLSeconds(long v);
	
	public final native String getObserverAddress();
	public final native void setObserverAddress(String v);
	
	public final native boolean getIsProvider();
	public final native void setIsProvider(boolean v);
	
	public final native boolean getTequilapiSecured();
	public final native void setTequilapiSecured(boolean v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof MobileNodeOptions)) {
			return false;
		}
		MobileNodeOptions that = (MobileNodeOptions)o;
		boolean eq = true;
		// String fields use a null-safe test: two nulls match, a null and a non-null do not, and
		// otherwise String.equals decides. Each side's getter can run twice per field, and every
		// run is a native call.
		eq = eq && (this.getNetwork() == null ? that.getNetwork() == null : this.getNetwork().equals(that.getNetwork()));
		// Boolean and long fields compare by value; the && chain stops reading fields at the first
		// mismatch.
		eq = eq && (this.getKeepConnectedOnFail() == that.getKeepConnectedOnFail());
		eq = eq && (this.getDiscoveryAddress() == null ? that.getDiscoveryAddress() == null : this.getDiscoveryAddress().equals(that.getDiscoveryAddress()));
		eq = eq && (this.getFeedbackURL() == null ? that.getFeedbackURL() == null : this.getFeedbackURL().equals(that.getFeedbackURL()));
		eq = eq && (this.getQualityOracleURL() == null ? that.getQualityOracleURL() == null : this.getQualityOracleURL().equals(that.getQualityOracleURL()));
		eq = eq && (this.getIPDetectorURL() == null ? that.getIPDetectorURL() == null : this.getIPDetectorURL().equals(that.getIPDetectorURL()));
		eq = eq && (this.getLocationDetectorURL() == null ? that.getLocationDetectorURL() == null : this.getLocationDetectorURL().equals(that.getLocationDetectorURL()));
		eq = eq && (this.getTransactorEndpointAddress() == null ? that.getTransactorEndpointAddress() == null : this.getTransactorEndpointAddress().equals(that.getTransactorEndpointAddress()));
		eq = eq && (this.getAffiliatorEndpointAddress() == null ? that.getAffiliatorEndpointAddress() == null : this.getAffiliatorEndpointAddress().equals(that.getAffiliatorEndpointAddress()));
		eq = eq && (this.getHermesEndpointAddress() == null ? that.getHermesEndpointAddress() == null : this.getHermesEndpointAddress().equals(that.getHermesEndpointAddress()));
		// Chain1ID, Chain2ID and ActiveChainID are compared independently; nothing here requires
		// ActiveChainID to equal either of the other two.
		eq = eq && (this.getChain1ID() == that.getChain1ID());
		eq = eq && (this.getChain2ID() == that.getChain2ID());
		eq = eq && (this.getActiveChainID() == that.getActiveChainID());
		eq = eq && (this.getPilvytisAddress() == null ? that.getPilvytisAddress() == null : this.getPilvytisAddress().equals(that.getPilvytisAddress()));
		eq = eq && (this.getMystSCAddress() == null ? that.getMystSCAddress() == null : this.getMystSCAddress().equals(that.getMystSCAddress()));
		eq = eq && (this.getRegistrySCAddress() == null ? that.getRegistrySCAddress() == null : this.getRegistrySCAddress().equals(that.getRegistrySCAddress()));
		eq = eq && (this.getHermesSCAddress() == null ? that.getHermesSCAddress() == null : this.getHermesSCAddress().equals(that.getHermesSCAddress()));
		eq = eq && (this.getChannelImplementationSCAddress() == null ? that.getChannelImplementationSCAddress() == null : this.getChannelImplementationSCAddress().equals(that.getChannelImplementationSCAddress()));
		eq = eq && (this.getCacheTTLSeconds() == that.getCacheTTLSeconds());
		eq = eq && (this.getObserverAddress() == null ? that.getObserverAddress() == null : this.getObserverAddress().equals(that.getObserverAddress()));
		eq = eq && (this.getIsProvider() == that.getIsProvider());
		eq = eq && (this.getTequilapiSecured() == that.getTequilapiSecured());
		
		// True only when all 22 fields match; refnum itself is not compared, so two distinct
		// native objects with equal fields are equal.
		return eq;
	}
	
	@Override public int hashCode() {
		// Hashes all 22 fields in the same order equals checks them, boxing booleans and longs, so
		// options that are equal hash alike; each call makes 22 native reads.
		return java.util.Arrays.hashCode(new Object[] {getNetwork(), getKeepConnectedOnFail(), getDiscoveryAddress(), getFeedbackURL(), getQualityOracleURL(), getIPDetectorURL(), getLocationDetectorURL(), getTransactorEndpointAddress(), getAffiliatorEndpointAddress(), getHermesEndpointAddress(), getChain1ID(), getChain2ID(), getActiveChainID(), getPilvytisAddress(), getMystSCAddress(), getRegistrySCAddress(), getHermesSCAddress(), getChannelImplementationSCAddress(), getCacheTTLSeconds(), getObserverAddress(), getIsProvider(), getTequilapiSecured()});
	}
	
	@Override public String toString() {
		// Builds Name:value pairs for all 22 fields, printing null for missing strings.
		StringBuilder b = new StringBuilder();
		b.append("MobileNodeOptions").append("{");
		b.append("Network:").append(getNetwork()).append(",");
		b.append("KeepConnectedOnFail:").append(getKeepConnectedOnFail()).append(",");
		b.append("DiscoveryAddress:").append(getDiscoveryAddress()).append(",");
		b.append("FeedbackURL:").append(getFeedbackURL()).append(",");
		b.append("QualityOracleURL:").append(getQualityOracleURL()).append(",");
		b.append("IPDetectorURL:").append(getIPDetectorURL()).append(",");
		b.append("LocationDetectorURL:").append(getLocationDetectorURL()).append(",");
		b.append("TransactorEndpointAddress:").append(getTransactorEndpointAddress()).append(",");
		b.append("AffiliatorEndpointAddress:").append(getAffiliatorEndpointAddress()).append(",");
		b.append("HermesEndpointAddress:").append(getHermesEndpointAddress()).append(",");
		b.append("Chain1ID:").append(getChain1ID()).append(",");
		b.append("Chain2ID:").append(getChain2ID()).append(",");
		b.append("ActiveChainID:").append(getActiveChainID()).append(",");
		b.append("PilvytisAddress:").append(getPilvytisAddress()).append(",");
		b.append("MystSCAddress:").append(getMystSCAddress()).append(",");
		b.append("RegistrySCAddress:").append(getRegistrySCAddress()).append(",");
		b.append("HermesSCAddress:").append(getHermesSCAddress()).append(",");
		b.append("ChannelImplementationSCAddress:").append(getChannelImplementationSCAddress()).append(",");
		b.append("CacheTTLSeconds:").append(getCacheTTLSeconds()).append(",");
		b.append("ObserverAddress:").append(getObserverAddress()).append(",");
		b.append("IsProvider:").append(getIsProvider()).append(",");
		// The last pair also keeps its comma, so the output ends like TequilapiSecured:false,}.
		b.append("TequilapiSecured:").append(getTequilapiSecured()).append(",");
		return b.append("}").toString();
	}
}
