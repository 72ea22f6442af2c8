/*
 * Holds a lookup of one payment order, an identity address plus an order ID, inside a Go object
 * read and written by reference number. Class loading calls Solralia.touch(). Both constructors
 * register the number with Seq. equals requires both strings to match under null-safe comparison,
 * checking the address first. hashCode covers the same two fields, so equal requests hash alike.
 */
package solralia;

import go.Seq;

public final class GetPaymentOrderRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	// Seq counts one more Go reference before the number leaves this object.
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetPaymentOrderRequest using a registered GO object. */
    GetPaymentOrderRequest(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetPaymentOrderRequest() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getID();
    public final native void setID(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetPaymentOrderRequest)) {
            return false;
        }
        GetPaymentOrderRequest that = (GetPaymentOrderRequest)o;
        boolean _identityAddress = (this.getIdentityAddress() == null) ? (that.getIdentityAddress() == null) : this.getIdentityAddress().equals(that.getIdentityAddress());
        if (!_identityAddress) return false;
        // Reached only when the identity addresses already match, since a mismatch returns false
        // earlier.
        boolean _id = (this.getID() == null) ? (that.getID() == null) : this.getID().equals(that.getID());
        if (!_id) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        // For two nulls this hashes an array of two null entries, each contributing 0.
        return java.util.Arrays.hashCode(new Object[]{
            getIdentityAddress(),
            getID()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetPaymentOrderRequest").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("ID:").append(getID()).append(",");
        return b.append("}").toString();
    }
}
