/*
 * Mirrors a Go-side payment order of fourteen string fields (ids, addresses, gateway, amounts,
 * currencies, country and tax figures) through a proxy that keeps only a reference number. Each
 * getter and setter is a native call into the Go object, so no value is cached in Java. equals,
 * hashCode and toString all walk the same fourteen getters in the same order. hashCode and
 * toString therefore cost fourteen native calls each, and equals costs up to twenty-eight.
 */
package solralia;

import go.Seq;

// PaymentOrderResponse describes a payment order.
public final class PaymentOrderResponse implements Seq.Proxy {
    static { Solralia.touch(); }
    
    /**
     * Set once in a constructor and never reassigned, this is this proxy's only link to the Go
     * object.
     */
    private final int refnum;
    
    /**
     * The Seq count for refnum is increased before the number is returned, which keeps the Go
     * object alive while Go holds the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing Go object whose refnum is already known. Only classes in this package can
     * call it.
     */
    PaymentOrderResponse(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    /**
     * Builds a fresh Go object through __New and tracks it with Seq under the new refnum.
     */
    public PaymentOrderResponse() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native String getID();
    public final native void setID(String v);
    
    public final native String getStatus();
    public final native void setStatus(String v);
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getChannelAddress();
    public final native void setChannelAddress(String v);
    
    public final native String getGateway();
    public final native void setGateway(String v);
    
    public final native String getReceiveMYST();
    public final native void setReceiveMYST(String v);
    
    /**
     * The amounts, rates and totals are strings, so equals compares their text: "10.0" and "10"
     * are different values.
     */
    public final native String getPayAmount();
    public final native void setPayAmount(String v);
    
    public final native String getPayCurrency();
    public final native void setPayCurrency(String v);
    
    public final native String getCountry();
    public final native void setCountry(String v);
    
    public final native String getCurrency();
    public final native void setCurrency(String v);
    
    public final native String getItemsSubTotal();
    public final native void setItemsSubTotal(String v);
    
    public final native String getTaxRate();
    public final native void setTaxRate(String v);
    
    public final native String getTaxSubTotal();
    public final native void setTaxSubTotal(String v);
    
    public final native String getOrderTotal();
    public final native void setOrderTotal(String v);
    
    /**
     * Compares field by field and returns false at the first mismatch, so later getters are not
     * called once a difference is found.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PaymentOrderResponse)) {
            return false;
        }
        PaymentOrderResponse that = (PaymentOrderResponse)o;
        String thisID = getID();
        String thatID = that.getID();
        // Null-safe: two nulls match, but a null against a non-null does not.
        if (thisID == null) { if (thatID != null) { return false; } }
        else if (!thisID.equals(thatID)) { return false; }
        String thisStatus = getStatus();
        String thatStatus = that.getStatus();
        if (thisStatus == null) { if (thatStatus != null) { return false; } }
        else if (!thisStatus.equals(thatStatus)) { return false; }
        String thisIdentityAddress = getIdentityAddress();
        String thatIdentityAddress = that.getIdentityAddress();
        if (thisIdentityAddress == null) { if (thatIdentityAddress != null) { return false; } }
        else if (!thisIdentityAddress.equals(thatIdentityAddress)) { return false; }
        String thisChannelAddress = getChannelAddress();
        String thatChannelAddress = that.getChannelAddress();
        if (thisChannelAddress == null) { if (thatChannelAddress != null) { return false; } }
        else if (!thisChannelAddress.equals(thatChannelAddress)) { return false; }
        String thisGateway = getGateway();
        String thatGateway = that.getGateway();
        if (thisGateway == null) { if (thatGateway != null) { return false; } }
        else if (!thisGateway.equals(thatGateway)) { return false; }
        String thisReceiveMYST = getReceiveMYST();
        String thatReceiveMYST = that.getReceiveMYST();
        if (thisReceiveMYST == null) { if (thatReceiveMYST != null) { return false; } }
        else if (!thisReceiveMYST.equals(thatReceiveMYST)) { return false; }
        String thisPayAmount = getPayAmount();
        String thatPayAmount = that.getPayAmount();
        if (thisPayAmount == null) { if (thatPayAmount != null) { return false; } }
        else if (!thisPayAmount.equals(thatPayAmount)) { return false; }
        String thisPayCurrency = getPayCurrency();
        String thatPayCurrency = that.getPayCurrency();
        if (thisPayCurrency == null) { if (thatPayCurrency != null) { return false; } }
        else if (!thisPayCurrency.equals(thatPayCurrency)) { return false; }
        String thisCountry = getCountry();
        String thatCountry = that.getCountry();
        if (thisCountry == null) { if (thatCountry != null) { return false; } }
        else if (!thisCountry.equals(thatCountry)) { return false; }
        String thisCurrency = getCurrency();
        String thatCurrency = that.getCurrency();
        if (thisCurrency == null) { if (thatCurrency != null) { return false; } }
        else if (!thisCurrency.equals(thatCurrency)) { return false; }
        String thisItemsSubTotal = getItemsSubTotal();
        String thatItemsSubTotal = that.getItemsSubTotal();
        if (thisItemsSubTotal == null) { if (thatItemsSubTotal != null) { return false; } }
        else if (!thisItemsSubTotal.equals(thatItemsSubTotal)) { return false; }
        String thisTaxRate = getTaxRate();
        String thatTaxRate = that.getTaxRate();
        if (thisTaxRate == null) { if (thatTaxRate != null) { return false; } }
        else if (!thisTaxRate.equals(thatTaxRate)) { return false; }
        String thisTaxSubTotal = getTaxSubTotal();
        String thatTaxSubTotal = that.getTaxSubTotal();
        if (thisTaxSubTotal == null) { if (thatTaxSubTotal != null) { return false; } }
        else if (!thisTaxSubTotal.equals(thatTaxSubTotal)) { return false; }
        String thisOrderTotal = getOrderTotal();
        String thatOrderTotal = that.getOrderTotal();
        if (thisOrderTotal == null) { if (thatOrderTotal != null) { return false; } }
        else if (!thisOrderTotal.equals(thatOrderTotal)) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Hashes all fourteen fields in the order equals checks them, so equal objects hash alike.
        // Any setter call changes the hash.
        return java.util.Arrays.hashCode(new Object[] {getID(), getStatus(), getIdentityAddress(), getChannelAddress(), getGateway(), getReceiveMYST(), getPayAmount(), getPayCurrency(), getCountry(), getCurrency(), getItemsSubTotal(), getTaxRate(), getTaxSubTotal(), getOrderTotal()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PaymentOrderResponse").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("ChannelAddress:").append(getChannelAddress()).append(",");
        b.append("Gateway:").append(getGateway()).append(",");
        b.append("ReceiveMYST:").append(getReceiveMYST()).append(",");
        b.append("PayAmount:").append(getPayAmount()).append(",");
        b.append("PayCurrency:").append(getPayCurrency()).append(",");
        b.append("Country:").append(getCountry()).append(",");
        b.append("Currency:").append(getCurrency()).append(",");
        b.append("ItemsSubTotal:").append(getItemsSubTotal()).append(",");
        b.append("TaxRate:").append(getTaxRate()).append(",");
        b.append("TaxSubTotal:").append(getTaxSubTotal()).append(",");
        b.append("OrderTotal:").append(getOrderTotal()).append(",");
        // Each field is followed by a comma, so the text ends ",}". A null field prints as "null",
        // for example "...OrderTotal:null,}".
        return b.append("}").toString();
    }
}
