/*
 * Proxies a Go object with two string fields, an identity address and a country, and keeps only
 * the refnum in Java. Accessors are native calls, so equality, hashing and the text form all
 * reflect the Go object at call time.
 */
package solralia;

import go.Seq;

public final class ResidentCountryUpdateRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    /**
     * Before the refnum is returned, the Seq count for the Go object is increased, so the object
     * is not released while the number is in use on the Go side.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ResidentCountryUpdateRequest(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    public ResidentCountryUpdateRequest() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getCountry();
    public final native void setCountry(String v);
    
    @Override
    public boolean equals(Object o) {
        // A non-matching type or null gives false right away, before any native call is made.
        if (o == null || !(o instanceof ResidentCountryUpdateRequest)) {
            return false;
        }
        ResidentCountryUpdateRequest that = (ResidentCountryUpdateRequest)o;
        String thisIdentityAddress = getIdentityAddress();
        String thatIdentityAddress = that.getIdentityAddress();
        if (thisIdentityAddress == null) { if (thatIdentityAddress != null) { return false; } }
        else if (!thisIdentityAddress.equals(thatIdentityAddress)) { return false; }
        String thisCountry = getCountry();
        String thatCountry = that.getCountry();
        // Null-safe comparison: both null counts as equal, and one null does not.
        if (thisCountry == null) { if (thatCountry != null) { return false; } }
        else if (!thisCountry.equals(thatCountry)) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Hashes the two fields in the same order equals compares them, so equal proxies give
        // equal hashes.
        return java.util.Arrays.hashCode(new Object[] {getIdentityAddress(), getCountry()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ResidentCountryUpdateRequest").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("Country:").append(getCountry()).append(",");
        // The trailing comma before "}" is always present, for example
        // "ResidentCountryUpdateRequest{IdentityAddress:a,Country:b,}".
        return b.append("}").toString();
    }
}
