/*
 * Java proxy for a native payment-gateway order request. It holds seven string fields for the
 * identity, gateway, amounts, currency and location, plus a byte array of gateway caller data.
 * Each accessor crosses into native code using the stored handle, so equals, hashCode and toString
 * see values read fresh on every call. The byte array is the one field that needs content-based
 * handling throughout. That is why this class uses deep hashing and Arrays.toString where the
 * other proxies use plain hashing and direct appends.
 */
package solralia;

public final class CreatePaymentGatewayOrderReq implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Native handle; final and the only Java-side state.
     */
    private final int refnum;
    
    /**
     * Registers one more go.Seq reference for the handle and returns it unchanged.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    CreatePaymentGatewayOrderReq(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a fresh native request through __New and tracks this proxy under its handle.
     */
    public CreatePaymentGatewayOrderReq() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getGateway();
    public final native void setGateway(String v);
    
    /**
     * Amounts are strings, so equals treats "10" and "10.00" as different values.
     */
    public final native String getMystAmount();
    public final native void setMystAmount(String v);
    
    public final native String getAmountUSD();
    public final native void setAmountUSD(String v);
    
    public final native String getPayCurrency();
    public final native void setPayCurrency(String v);
    
    public final native String getCountry();
    public final native void setCountry(String v);
    
    public final native String getState();
    public final native void setState(String v);
    
    /**
     * Returns a byte array read from native code; its content, not its identity, is what equals,
     * hashCode and toString use.
     */
    public final native byte[] getGatewayCallerData();
    public final native void setGatewayCallerData(byte[] v);
    
    /**
     * Checks the seven strings first, then the byte array, returning false at the first mismatch.
     * A null array equals only another null array. Two distinct arrays with the same bytes, such
     * as {1,2} and {1,2}, are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof CreatePaymentGatewayOrderReq)) {
            return false;
        }
        CreatePaymentGatewayOrderReq that = (CreatePaymentGatewayOrderReq)o;
        boolean eq = true;
        java.lang.String thisIdentityAddress = this.getIdentityAddress();
        java.lang.String thatIdentityAddress = that.getIdentityAddress();
        eq = thisIdentityAddress == null ? thatIdentityAddress == null : thisIdentityAddress.equals(thatIdentityAddress);
        if (!eq) { return false; }
        java.lang.String thisGateway = this.getGateway();
        java.lang.String thatGateway = that.getGateway();
        eq = thisGateway == null ? thatGateway == null : thisGateway.equals(thatGateway);
        if (!eq) { return false; }
        java.lang.String thisMystAmount = this.getMystAmount();
        java.lang.String thatMystAmount = that.getMystAmount();
        eq = thisMystAmount == null ? thatMystAmount == null : thisMystAmount.equals(thatMystAmount);
        if (!eq) { return false; }
        java.lang.String thisAmountUSD = this.getAmountUSD();
        java.lang.String thatAmountUSD = that.getAmountUSD();
        eq = thisAmountUSD == null ? thatAmountUSD == null : thisAmountUSD.equals(thatAmountUSD);
        if (!eq) { return false; }
        java.lang.String thisPayCurrency = this.getPayCurrency();
        java.lang.String thatPayCurrency = that.getPayCurrency();
        eq = thisPayCurrency == null ? thatPayCurrency == null : thisPayCurrency.equals(thatPayCurrency);
        if (!eq) { return false; }
        java.lang.String thisCountry = this.getCountry();
        java.lang.String thatCountry = that.getCountry();
        eq = thisCountry == null ? thatCountry == null : thisCountry.equals(thatCountry);
        if (!eq) { return false; }
        java.lang.String thisState = this.getState();
        java.lang.String thatState = that.getState();
        eq = thisState == null ? thatState == null : thisState.equals(thatState);
        if (!eq) { return false; }
        byte[] thisGatewayCallerData = this.getGatewayCallerData();
        byte[] thatGatewayCallerData = that.getGatewayCallerData();
        // Byte arrays are compared by content, not by reference.
        eq = thisGatewayCallerData == null ? thatGatewayCallerData == null : java.util.Arrays.equals(thisGatewayCallerData, thatGatewayCallerData);
        if (!eq) { return false; }
        return true;
    }
    
    /**
     * deepHashCode hashes the byte array by its bytes, so two requests with equal caller data hash
     * alike, matching equals; plain Arrays.hashCode would use the array's identity hash instead.
     */
    @Override public int hashCode() {
        return java.util.Arrays.deepHashCode(new Object[] {
            getIdentityAddress(),
            getGateway(),
            getMystAmount(),
            getAmountUSD(),
            getPayCurrency(),
            getCountry(),
            getState(),
            getGatewayCallerData()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("CreatePaymentGatewayOrderReq").append("{");
        
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("Gateway:").append(getGateway()).append(",");
        b.append("MystAmount:").append(getMystAmount()).append(",");
        b.append("AmountUSD:").append(getAmountUSD()).append(",");
        b.append("PayCurrency:").append(getPayCurrency()).append(",");
        b.append("Country:").append(getCountry()).append(",");
        b.append("State:").append(getState()).append(",");
        // Arrays.toString prints the bytes as a list such as [1, 2], or null when there is no
        // array, instead of an array identity string.
        b.append("GatewayCallerData:").append(java.util.Arrays.toString(getGatewayCallerData())).append(",");
        return b.append("}").toString();
    }
}
