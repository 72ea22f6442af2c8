/*
 * Carries a single identity address, stored in a Go object and reached through native accessors by
 * reference number, used to request a list of orders. Class loading calls Solralia.touch(). Both
 * constructors register the number with Seq. equals compares the address null-safely, and hashCode
 * hashes the same one field, so the two stay consistent.
 */
package solralia;

import go.Seq;

public final class ListOrdersRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	// One more Go reference is recorded through Seq before the number is returned.
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of ListOrdersRequest using a registered GO object. */
    ListOrdersRequest(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public ListOrdersRequest() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ListOrdersRequest)) {
            return false;
        }
        ListOrdersRequest that = (ListOrdersRequest)o;
        // Two null addresses are equal, one null alone is not, otherwise String.equals decides.
        boolean _identityAddress = (this.getIdentityAddress() == null) ? (that.getIdentityAddress() == null) : this.getIdentityAddress().equals(that.getIdentityAddress());
        if (!_identityAddress) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{
            getIdentityAddress()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ListOrdersRequest").append("{");
        // Address "a1" prints as ListOrdersRequest{IdentityAddress:a1,}.
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        return b.append("}").toString();
    }
}
