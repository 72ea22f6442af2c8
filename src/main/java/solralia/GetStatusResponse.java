/*
 * Wraps a Go object with one state string, read and written through native accessors keyed by the
 * reference number. Class loading calls Solralia.touch(). Both constructors register the number
 * with Seq. equals compares the state null-safely, and hashCode hashes that same value.
 */
package solralia;

import go.Seq;

public final class GetStatusResponse implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetStatusResponse using a registered GO object. */
    GetStatusResponse(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetStatusResponse() {
        // The reference number from the native __New is tracked with Seq exactly as in the other
        // constructor.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getState();
    public final native void setState(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetStatusResponse)) {
            return false;
        }
        GetStatusResponse that = (GetStatusResponse)o;
        // Two null states count as equal, and a null on one side only means not equal.
        boolean _state = (this.getState() == null) ? (that.getState() == null) : this.getState().equals(that.getState());
        if (!_state) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{
            getState()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetStatusResponse").append("{");
        b.append("State:").append(getState()).append(",");
        return b.append("}").toString();
    }
}
