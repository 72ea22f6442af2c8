/*
 * Java proxy for a native connection result carrying an error code and an error message, both
 * stored natively and read through the handle on each access.
 */
package solralia;

public final class ConnectResponse implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Native handle fixed at construction.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a handle the native side already holds and registers this proxy with go.Seq.
     */
    ConnectResponse(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    public ConnectResponse() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getErrorCode();
    public final native void setErrorCode(String v);
    
    public final native String getErrorMessage();
    public final native void setErrorMessage(String v);
    
    /**
     * Equal when both error code and error message match, with null equal only to null; the handle
     * itself is never compared.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ConnectResponse)) {
            return false;
        }
        ConnectResponse that = (ConnectResponse)o;
        boolean eq = true;
        java.lang.String thisErrorCode = this.getErrorCode();
        java.lang.String thatErrorCode = that.getErrorCode();
        eq = thisErrorCode == null ? thatErrorCode == null : thisErrorCode.equals(thatErrorCode);
        if (!eq) { return false; }
        java.lang.String thisErrorMessage = this.getErrorMessage();
        java.lang.String thatErrorMessage = that.getErrorMessage();
        eq = thisErrorMessage == null ? thatErrorMessage == null : thisErrorMessage.equals(thatErrorMessage);
        if (!eq) { return false; }
        return true;
    }
    
    /**
     * Combines the two strings with Arrays.hashCode, matching the fields equals uses.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getErrorCode(),
            getErrorMessage()
        });
    }
    
    /**
     * Produces ConnectResponse{ErrorCode:...,ErrorMessage:...,} with a trailing comma, and null
     * prints as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ConnectResponse").append("{");
        
        b.append("ErrorCode:").append(getErrorCode()).append(",");
        b.append("ErrorMessage:").append(getErrorMessage()).append(",");
        return b.append("}").toString();
    }
}
