/*
 * Represents a Go-held reply with an identity address, a channel address and a registration
 * status, all strings read and written natively by reference number. Class loading calls
 * Solralia.touch(). Both constructors register the number with Seq. equals compares the three
 * fields in order and returns false at the first mismatch. hashCode hashes the same three values,
 * so objects that are equal also share a hash.
 */
package solralia;

import go.Seq;

public final class GetIdentityResponse implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetIdentityResponse using a registered GO object. */
    GetIdentityResponse(int refnum) {
    	// The reference number is final, so this wrapper stays bound to one Go object for its
    	// whole life.
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetIdentityResponse() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getChannelAddress();
    public final native void setChannelAddress(String v);
    
    public final native String getRegistrationStatus();
    public final native void setRegistrationStatus(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetIdentityResponse)) {
            return false;
        }
        GetIdentityResponse that = (GetIdentityResponse)o;
        // Null-safe: both null matches, one null fails, otherwise String.equals is used; the two
        // later fields follow the same pattern.
        boolean _identityAddress = (this.getIdentityAddress() == null) ? (that.getIdentityAddress() == null) : this.getIdentityAddress().equals(that.getIdentityAddress());
        if (!_identityAddress) return false;
        boolean _channelAddress = (this.getChannelAddress() == null) ? (that.getChannelAddress() == null) : this.getChannelAddress().equals(that.getChannelAddress());
        if (!_channelAddress) return false;
        boolean _registrationStatus = (this.getRegistrationStatus() == null) ? (that.getRegistrationStatus() == null) : this.getRegistrationStatus().equals(that.getRegistrationStatus());
        if (!_registrationStatus) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        // The field order here matches equals and toString; changing the field set in one place
        // means changing it in all three.
        return java.util.Arrays.hashCode(new Object[]{
            getIdentityAddress(),
            getChannelAddress(),
            getRegistrationStatus()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetIdentityResponse").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("ChannelAddress:").append(getChannelAddress()).append(",");
        // With status "ok" and the other fields null this yields
        // GetIdentityResponse{IdentityAddress:null,ChannelAddress:null,RegistrationStatus:ok,}.
        b.append("RegistrationStatus:").append(getRegistrationStatus()).append(",");
        return b.append("}").toString();
    }
}
