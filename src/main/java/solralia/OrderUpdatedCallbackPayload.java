/*
 * Keeps a Go-side order-update record, with four string fields, behind a Java proxy that holds
 * only a reference number. Every getter and setter is a native call on that Go object, so no field
 * value is stored in Java. equals, hashCode and toString are built from those same getters, so
 * they show the Go object's state at the moment of the call.
 */
package solralia;

import go.Seq;

public final class OrderUpdatedCallbackPayload implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    /**
     * Raises the count Seq keeps for this refnum before returning it, so the Go object stays alive
     * while the number is handed to Go.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    OrderUpdatedCallbackPayload(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    /**
     * Go allocates an empty object through __New, then the proxy is registered with Seq under the
     * returned refnum.
     */
    public OrderUpdatedCallbackPayload() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native String getOrderID();
    public final native void setOrderID(String v);
    
    public final native String getStatus();
    public final native void setStatus(String v);
    
    public final native String getPayAmount();
    public final native void setPayAmount(String v);
    
    public final native String getPayCurrency();
    public final native void setPayCurrency(String v);
    
    @Override
    public boolean equals(Object o) {
        // Equality compares the four field values and not the refnums, so proxies over two
        // different Go objects can be equal.
        if (o == null || !(o instanceof OrderUpdatedCallbackPayload)) {
            return false;
        }
        OrderUpdatedCallbackPayload that = (OrderUpdatedCallbackPayload)o;
        String thisOrderID = getOrderID();
        String thatOrderID = that.getOrderID();
        if (thisOrderID == null) { if (thatOrderID != null) { return false; } }
        else if (!thisOrderID.equals(thatOrderID)) { return false; }
        String thisStatus = getStatus();
        String thatStatus = that.getStatus();
        if (thisStatus == null) { if (thatStatus != null) { return false; } }
        else if (!thisStatus.equals(thatStatus)) { return false; }
        String thisPayAmount = getPayAmount();
        String thatPayAmount = that.getPayAmount();
        if (thisPayAmount == null) { if (thatPayAmount != null) { return false; } }
        else if (!thisPayAmount.equals(thatPayAmount)) { return false; }
        String thisPayCurrency = getPayCurrency();
        String thatPayCurrency = that.getPayCurrency();
        if (thisPayCurrency == null) { if (thatPayCurrency != null) { return false; } }
        else if (!thisPayCurrency.equals(thatPayCurrency)) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Covers the same four fields as equals, so equal proxies hash alike. A setter call
        // changes the result, so don't mutate a proxy held in a hash-based collection.
        return java.util.Arrays.hashCode(new Object[] {getOrderID(), getStatus(), getPayAmount(), getPayCurrency()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("OrderUpdatedCallbackPayload").append("{");
        b.append("OrderID:").append(getOrderID()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("PayAmount:").append(getPayAmount()).append(",");
        b.append("PayCurrency:").append(getPayCurrency()).append(",");
        return b.append("}").toString();
    }
}
