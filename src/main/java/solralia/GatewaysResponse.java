/*
 * Java proxy for a native gateway entry that exposes only its name, read and written through
 * native code by handle.
 */
package solralia;

public final class GatewaysResponse implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Native handle and sole Java-side state.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing native handle and registers this proxy with go.Seq.
     */
    GatewaysResponse(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    public GatewaysResponse() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getName();
    public final native void setName(String v);
    
    /**
     * Equal when both names match or both are null; the handle is not compared.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GatewaysResponse)) {
            return false;
        }
        GatewaysResponse that = (GatewaysResponse)o;
        boolean eq = true;
        java.lang.String thisName = this.getName();
        java.lang.String thatName = that.getName();
        eq = thisName == null ? thatName == null : thisName.equals(thatName);
        if (!eq) { return false; }
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getName()
        });
    }
    
    /**
     * Yields GatewaysResponse{Name:value,} with a trailing comma; a null name prints as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GatewaysResponse").append("{");
        
        b.append("Name:").append(getName()).append(",");
        return b.append("}").toString();
    }
}
