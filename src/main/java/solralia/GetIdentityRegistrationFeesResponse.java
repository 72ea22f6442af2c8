/*
 * Mirrors a Go object carrying one registration fee as a double, accessed by reference number
 * through native getters and setters. Class loading calls Solralia.touch(). Both constructors
 * register the number with Seq. equals compares fees with ==, and hashCode hashes the same single
 * value, so both follow whatever the Go side holds at call time.
 */
package solralia;

import go.Seq;

public final class GetIdentityRegistrationFeesResponse implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    /**
     * Adds a Go reference through Seq before returning the number to the caller.
     */
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetIdentityRegistrationFeesResponse using a registered GO object. */
    GetIdentityRegistrationFeesResponse(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetIdentityRegistrationFeesResponse() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native double getFee();
    public final native void setFee(double v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetIdentityRegistrationFeesResponse)) {
            return false;
        }
        GetIdentityRegistrationFeesResponse that = (GetIdentityRegistrationFeesResponse)o;
        // The fee is fetched from native code on each call, so the result reflects the value at
        // that moment.
        boolean _fee = this.getFee() == that.getFee();
        if (!_fee) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        // The double is boxed to a Double here, so the hash is Arrays.hashCode over a one-element
        // array holding that boxed fee.
        return java.util.Arrays.hashCode(new Object[]{
            getFee()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetIdentityRegistrationFeesResponse").append("{");
        b.append("Fee:").append(getFee()).append(",");
        return b.append("}").toString();
    }
}
