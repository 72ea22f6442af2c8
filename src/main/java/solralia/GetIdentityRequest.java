/*
 * Carries an address and a passphrase in a Go object, accessed through native accessors keyed by
 * the stored reference number. Class loading calls Solralia.touch(). Both constructors register
 * the number with Seq. equals checks the address first and stops there on a mismatch; only then
 * does it check the passphrase. hashCode covers the same two strings in the same order.
 */
package solralia;

import go.Seq;

public final class GetIdentityRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetIdentityRequest using a registered GO object. */
    GetIdentityRequest(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetIdentityRequest() {
        // The new Go object's reference number comes from the native __New and is tracked the same
        // way as in the package-private constructor.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getAddress();
    public final native void setAddress(String v);
    
    public final native String getPassphrase();
    public final native void setPassphrase(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetIdentityRequest)) {
            return false;
        }
        GetIdentityRequest that = (GetIdentityRequest)o;
        // Each getter call crosses to native code, so this line reads the address up to three
        // times.
        boolean _address = (this.getAddress() == null) ? (that.getAddress() == null) : this.getAddress().equals(that.getAddress());
        if (!_address) return false;
        boolean _passphrase = (this.getPassphrase() == null) ? (that.getPassphrase() == null) : this.getPassphrase().equals(that.getPassphrase());
        if (!_passphrase) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode tolerates nulls, hashing a null entry as 0.
        return java.util.Arrays.hashCode(new Object[]{
            getAddress(),
            getPassphrase()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetIdentityRequest").append("{");
        b.append("Address:").append(getAddress()).append(",");
        b.append("Passphrase:").append(getPassphrase()).append(",");
        return b.append("}").toString();
    }
}
