/*
 * Wraps a Go object holding two strings, an identity address and a token, behind a refnum proxy.
 * Both fields are read and written through native calls, and the value methods below go through
 * the same getters.
 */
package solralia;

import go.Seq;

public final class RegisterIdentityRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    RegisterIdentityRequest(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    /**
     * The Go object comes from __New and starts with whatever default values the Go side gives it.
     * It is then registered with Seq under its refnum.
     */
    public RegisterIdentityRequest() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getToken();
    public final native void setToken(String v);
    
    @Override
    public boolean equals(Object o) {
        // The instanceof test also rejects null, so the explicit null check adds no separate case.
        if (o == null || !(o instanceof RegisterIdentityRequest)) {
            return false;
        }
        RegisterIdentityRequest that = (RegisterIdentityRequest)o;
        String thisIdentityAddress = getIdentityAddress();
        String thatIdentityAddress = that.getIdentityAddress();
        if (thisIdentityAddress == null) { if (thatIdentityAddress != null) { return false; } }
        else if (!thisIdentityAddress.equals(thatIdentityAddress)) { return false; }
        String thisToken = getToken();
        String thatToken = that.getToken();
        if (thisToken == null) { if (thatToken != null) { return false; } }
        else if (!thisToken.equals(thatToken)) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Covers both fields in equals order. A proxy whose token is set after it was inserted
        // into a HashMap gets a new hash.
        return java.util.Arrays.hashCode(new Object[] {getIdentityAddress(), getToken()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RegisterIdentityRequest").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        // Prints the token in full, for example
        // "RegisterIdentityRequest{IdentityAddress:a,Token:t,}".
        b.append("Token:").append(getToken()).append(",");
        return b.append("}").toString();
    }
}
