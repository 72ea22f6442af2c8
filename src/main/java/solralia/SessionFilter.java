package solralia;

/**
 * Handle to a Go-side filter with two start bounds kept as strings. It follows the same refnum and
 * tracking rules as SessionDTO.
 */
public final class SessionFilter implements go.Seq.Proxy
{
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    SessionFilter(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    private static native int __New();
    public SessionFilter() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    /**
     * A comma follows the last field too, e.g. "SessionFilter{StartedFrom:a,StartedTo:b,}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SessionFilter").append("{");
        b.append("StartedFrom:").append(getStartedFrom()).append(",");
        b.append("StartedTo:").append(getStartedTo()).append(",");
        return b.append("}").toString();
    }
    
    public final native String getStartedFrom();
    public final native void setStartedFrom(String v);
    
    public final native String getStartedTo();
    public final native void setStartedTo(String v);
    
    /**
     * Equal when both bounds match by value, whichever Go object backs them. A null bound matches
     * only null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SessionFilter)) {
            return false;
        }
        SessionFilter proxy = (SessionFilter)o;
        String x1 = this.getStartedFrom();
        String y1 = proxy.getStartedFrom();
        if (x1 == null) {
            if (y1 != null) {
                return false;
            }
        } else if (!x1.equals(y1)) {
            return false;
        }
        String x2 = this.getStartedTo();
        String y2 = proxy.getStartedTo();
        if (x2 == null) {
            if (y2 != null) {
                return false;
            }
        } else if (!x2.equals(y2)) {
            return false;
        }
        return true;
    }
    
    /**
     * Uses the same two fields as equals, so changing a bound changes the hash.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{getStartedFrom(), getStartedTo()});
    }
    
}
