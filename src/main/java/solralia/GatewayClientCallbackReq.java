/*
 * Java proxy for a native gateway client callback request. It holds an identity address, a gateway
 * name, a purchase token and a product ID, all strings read and written through native accessors
 * by handle.
 */
package solralia;

public final class GatewayClientCallbackReq implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Native handle; the only field, final for the life of the proxy.
     */
    private final int refnum;
    
    /**
     * Adds a go.Seq reference for this handle and returns the same number.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a handle created on the native side.
     */
    GatewayClientCallbackReq(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new native request and tracks this proxy under its handle.
     */
    public GatewayClientCallbackReq() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getGateway();
    public final native void setGateway(String v);
    
    public final native String getGooglePurchaseToken();
    public final native void setGooglePurchaseToken(String v);
    
    public final native String getGoogleProductID();
    public final native void setGoogleProductID(String v);
    
    /**
     * Compares the four strings in order, treating null as equal only to null, and returns false
     * at the first difference. Handles are not compared, so two proxies over distinct native
     * values can be equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GatewayClientCallbackReq)) {
            return false;
        }
        GatewayClientCallbackReq that = (GatewayClientCallbackReq)o;
        boolean eq = true;
        java.lang.String thisIdentityAddress = this.getIdentityAddress();
        java.lang.String thatIdentityAddress = that.getIdentityAddress();
        eq = thisIdentityAddress == null ? thatIdentityAddress == null : thisIdentityAddress.equals(thatIdentityAddress);
        if (!eq) { return false; }
        java.lang.String thisGateway = this.getGateway();
        java.lang.String thatGateway = that.getGateway();
        eq = thisGateway == null ? thatGateway == null : thisGateway.equals(thatGateway);
        if (!eq) { return false; }
        java.lang.String thisGooglePurchaseToken = this.getGooglePurchaseToken();
        java.lang.String thatGooglePurchaseToken = that.getGooglePurchaseToken();
        eq = thisGooglePurchaseToken == null ? thatGooglePurchaseToken == null : thisGooglePurchaseToken.equals(thatGooglePurchaseToken);
        if (!eq) { return false; }
        java.lang.String thisGoogleProductID = this.getGoogleProductID();
        java.lang.String thatGoogleProductID = that.getGoogleProductID();
        eq = thisGoogleProductID == null ? thatGoogleProductID == null : thisGoogleProductID.equals(thatGoogleProductID);
        if (!eq) { return false; }
        return true;
    }
    
    /**
     * Hashes the same four strings equals compares, so equal requests produce equal hashes.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getIdentityAddress(),
            getGateway(),
            getGooglePurchaseToken(),
            getGoogleProductID()
        });
    }
    
    /**
     * Emits each field as Name:value followed by a comma, including after the last field.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GatewayClientCallbackReq").append("{");
        
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("Gateway:").append(getGateway()).append(",");
        b.append("GooglePurchaseToken:").append(getGooglePurchaseToken()).append(",");
        b.append("GoogleProductID:").append(getGoogleProductID()).append(",");
        return b.append("}").toString();
    }
}
