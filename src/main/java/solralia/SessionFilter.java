/*
 * Wraps a Go object with two string fields, StartedFrom and StartedTo, and bases equality and
 * hashing on their current values. Its construction, go.Seq registration and reference handling
 * work the same way as in SessionDTO.
 */
package solralia;

public final class SessionFilter implements go.Seq.Proxy
{
    static { Solralia.touch(); }
    
    /**
     * Go object number, fixed for the life of this wrapper.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    SessionFilter(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    private static native int __New();
    public SessionFilter() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Gives output such as "SessionFilter{StartedFrom:a,StartedTo:b,}", showing a null field as
     * "null".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SessionFilter").append("{");
        b.append("StartedFrom:").append(getStartedFrom()).append(",");
        b.append("StartedTo:").append(getStartedTo()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Both getters read the current value from the Go side on every call.
     */
    public final native String getStartedFrom();
    public final native void setStartedFrom(String v);
    
    public final native String getStartedTo();
    public final native void setStartedTo(String v);
    
    /**
     * A null field is equal only to another null, and the handle numbers are ignored.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SessionFilter)) {
            return false;
        }
        SessionFilter that = (SessionFilter)o;
        String thisStartedFrom = this.getStartedFrom();
        String thatStartedFrom = that.getStartedFrom();
        if (thisStartedFrom == null) {
            if (thatStartedFrom != null) {
                return false;
            }
        } else if (!thisStartedFrom.equals(thatStartedFrom)) {
            return false;
        }
        String thisStartedTo = this.getStartedTo();
        String thatStartedTo = that.getStartedTo();
        if (thisStartedTo == null) {
            if (thatStartedTo != null) {
                return false;
            }
        } else if (!thisStartedTo.equals(thatStartedTo)) {
            return false;
        }
        return true;
    }
    
    /**
     * Built from the same two fields as equals, so the hash changes whenever either setter changes
     * a value.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{getStartedFrom(), getStartedTo()});
    }
    
}
