/*
 * Java proxy for a native balance request identified by a single identity address string, accessed
 * through native code by handle.
 */
package solralia;

public final class GetBalanceRequest implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Native handle; final, so the proxy never switches native values.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    GetBalanceRequest(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a fresh native request and registers this proxy under the returned handle.
     */
    public GetBalanceRequest() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    /**
     * Equal when both identity addresses match, with null matching only null; differing handles do
     * not matter.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetBalanceRequest)) {
            return false;
        }
        GetBalanceRequest that = (GetBalanceRequest)o;
        boolean eq = true;
        java.lang.String thisIdentityAddress = this.getIdentityAddress();
        java.lang.String thatIdentityAddress = that.getIdentityAddress();
        eq = thisIdentityAddress == null ? thatIdentityAddress == null : thisIdentityAddress.equals(thatIdentityAddress);
        if (!eq) { return false; }
        return true;
    }
    
    /**
     * Hashes the single address in a one-element array, consistent with equals.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getIdentityAddress()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetBalanceRequest").append("{");
        
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        return b.append("}").toString();
    }
}
