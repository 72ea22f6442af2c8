/*
 * Java proxy for native usage estimates. It holds four whole-number amounts (video, music and
 * browsing minutes, and traffic in megabytes) and two floating-point prices, per gigabyte and per
 * minute. Each getter and setter goes through native code with the stored handle. Equality
 * compares the current values rather than the handles, so separate native values with identical
 * numbers are equal.
 */
package solralia;

public final class Estimates implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Native handle, set once in either constructor.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a native handle and registers this proxy for it with go.Seq.
     */
    Estimates(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    public Estimates() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native long getVideoMinutes();
    public final native void setVideoMinutes(long v);
    
    public final native long getMusicMinutes();
    public final native void setMusicMinutes(long v);
    
    public final native long getBrowsingMinutes();
    public final native void setBrowsingMinutes(long v);
    
    public final native long getTrafficMB();
    public final native void setTrafficMB(long v);
    
    public final native double getPricePerGB();
    public final native void setPricePerGB(double v);
    
    public final native double getPricePerMin();
    public final native void setPricePerMin(double v);
    
    /**
     * All six values are primitives compared with ==, so no null handling is needed. The first
     * difference, for example VideoMinutes 30 against 45, returns false before the prices are
     * read.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Estimates)) {
            return false;
        }
        Estimates that = (Estimates)o;
        boolean eq = true;
        long thisVideoMinutes = this.getVideoMinutes();
        long thatVideoMinutes = that.getVideoMinutes();
        eq = thisVideoMinutes == thatVideoMinutes;
        if (!eq) { return false; }
        long thisMusicMinutes = this.getMusicMinutes();
        long thatMusicMinutes = that.getMusicMinutes();
        eq = thisMusicMinutes == thatMusicMinutes;
        if (!eq) { return false; }
        long thisBrowsingMinutes = this.getBrowsingMinutes();
        long thatBrowsingMinutes = that.getBrowsingMinutes();
        eq = thisBrowsingMinutes == thatBrowsingMinutes;
        if (!eq) { return false; }
        long thisTrafficMB = this.getTrafficMB();
        long thatTrafficMB = that.getTrafficMB();
        eq = thisTrafficMB == thatTrafficMB;
        if (!eq) { return false; }
        // Prices are compared exactly with ==, so 0.1 and a computed 0.1000000001 count as
        // different.
        double thisPricePerGB = this.getPricePerGB();
        double thatPricePerGB = that.getPricePerGB();
        eq = thisPricePerGB == thatPricePerGB;
        if (!eq) { return false; }
        double thisPricePerMin = this.getPricePerMin();
        double thatPricePerMin = that.getPricePerMin();
        eq = thisPricePerMin == thatPricePerMin;
        if (!eq) { return false; }
        return true;
    }
    
    /**
     * Each primitive is boxed into a Long or Double before Arrays.hashCode combines them in
     * declaration order.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getVideoMinutes(),
            getMusicMinutes(),
            getBrowsingMinutes(),
            getTrafficMB(),
            getPricePerGB(),
            getPricePerMin()
        });
    }
    
    /**
     * Longs and doubles print in Java's default form, e.g. PricePerGB:0.5, each followed by a
     * comma, including the last.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Estimates").append("{");
        
        b.append("VideoMinutes:").append(getVideoMinutes()).append(",");
        b.append("MusicMinutes:").append(getMusicMinutes()).append(",");
        b.append("BrowsingMinutes:").append(getBrowsingMinutes()).append(",");
        b.append("TrafficMB:").append(getTrafficMB()).append(",");
        b.append("PricePerGB:").append(getPricePerGB()).append(",");
        b.append("PricePerMin:").append(getPricePerMin()).append(",");
        return b.append("}").toString();
    }
}
