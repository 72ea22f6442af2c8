/*
 * Wraps a Go object holding an IP string and a country string, each reached through native
 * accessors keyed by the reference number. Class loading calls Solralia.touch(). Both constructors
 * register the number with Seq. equals compares IP then country with null-safe checks, and
 * hashCode hashes the same two values. Every read goes to the Go side, so results track later
 * setter calls.
 */
package solralia;

import go.Seq;

public final class GetLocationResponse implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetLocationResponse using a registered GO object. */
    GetLocationResponse(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetLocationResponse() {
        // __New makes the backing Go object natively, and its number is then tracked with Seq.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getIP();
    public final native void setIP(String v);
    
    public final native String getCountry();
    public final native void setCountry(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetLocationResponse)) {
            return false;
        }
        GetLocationResponse that = (GetLocationResponse)o;
        // A null IP on both sides counts as equal; a null on one side only returns false before
        // the country is read.
        boolean _ip = (this.getIP() == null) ? (that.getIP() == null) : this.getIP().equals(that.getIP());
        if (!_ip) return false;
        boolean _country = (this.getCountry() == null) ? (that.getCountry() == null) : this.getCountry().equals(that.getCountry());
        if (!_country) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{
            getIP(),
            getCountry()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetLocationResponse").append("{");
        b.append("IP:").append(getIP()).append(",");
        // StringBuilder.append prints a null country as the text null.
        b.append("Country:").append(getCountry()).append(",");
        return b.append("}").toString();
    }
}
