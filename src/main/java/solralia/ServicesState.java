/*
 * Proxies a Go object holding two strings, a service and its state, and keeps only the refnum in
 * Java. Every accessor is a native call, and equals, hashCode and toString read through those
 * getters.
 */
package solralia;

import go.Seq;

// ServicesState represents current services state
public final class ServicesState implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a Go object whose refnum is already known, such as one passed in from Go. Only
     * classes in this package can call it.
     */
    ServicesState(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    public ServicesState() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native String getService();
    public final native void setService(String v);
    
    public final native String getState();
    public final native void setState(String v);
    
    @Override
    public boolean equals(Object o) {
        // Null and other types are rejected before any native call.
        if (o == null || !(o instanceof ServicesState)) {
            return false;
        }
        ServicesState that = (ServicesState)o;
        String thisService = getService();
        String thatService = that.getService();
        if (thisService == null) { if (thatService != null) { return false; } }
        else if (!thisService.equals(thatService)) { return false; }
        String thisState = getState();
        String thatState = that.getState();
        if (thisState == null) { if (thatState != null) { return false; } }
        else if (!thisState.equals(thatState)) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Hashes service and state in equals order, so the hash changes after setState is called.
        return java.util.Arrays.hashCode(new Object[] {getService(), getState()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ServicesState").append("{");
        b.append("Service:").append(getService()).append(",");
        b.append("State:").append(getState()).append(",");
        // Output always ends ",}", for example "ServicesState{Service:s,State:null,}".
        return b.append("}").toString();
    }
}
