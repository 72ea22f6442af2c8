/*
 * Java proxy for native consumer price caps per GiB and per hour, both kept as strings rather than
 * numbers, so comparisons are textual.
 */
package solralia;

public final class ConsumerPaymentConfig implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Handle of the native value; the Java object stores nothing else.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a handle already owned natively.
     */
    ConsumerPaymentConfig(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    public ConsumerPaymentConfig() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    /**
     * Price caps are strings, so equals treats "1.0" and "1" as different values.
     */
    public final native String getPriceGiBMax();
    public final native void setPriceGiBMax(String v);
    
    public final native String getPriceHourMax();
    public final native void setPriceHourMax(String v);
    
    /**
     * Checks both caps in order with null-safe string equality and returns false at the first
     * difference.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ConsumerPaymentConfig)) {
            return false;
        }
        ConsumerPaymentConfig that = (ConsumerPaymentConfig)o;
        boolean eq = true;
        java.lang.String thisPriceGiBMax = this.getPriceGiBMax();
        java.lang.String thatPriceGiBMax = that.getPriceGiBMax();
        eq = thisPriceGiBMax == null ? thatPriceGiBMax == null : thisPriceGiBMax.equals(thatPriceGiBMax);
        if (!eq) { return false; }
        java.lang.String thisPriceHourMax = this.getPriceHourMax();
        java.lang.String thatPriceHourMax = that.getPriceHourMax();
        eq = thisPriceHourMax == null ? thatPriceHourMax == null : thisPriceHourMax.equals(thatPriceHourMax);
        if (!eq) { return false; }
        return true;
    }
    
    /**
     * Hashes the two caps in the same order equals reads them.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getPriceGiBMax(),
            getPriceHourMax()
        });
    }
    
    /**
     * Appends each cap followed by a comma, leaving a trailing comma before the closing brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ConsumerPaymentConfig").append("{");
        
        b.append("PriceGiBMax:").append(getPriceGiBMax()).append(",");
        b.append("PriceHourMax:").append(getPriceHourMax()).append(",");
        return b.append("}").toString();
    }
}
