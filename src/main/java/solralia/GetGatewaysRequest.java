/*
 * Holds a request with one optional currency string stored in a Go object and reached only through
 * native accessors by reference number. Class loading calls Solralia.touch(). Both constructors
 * hand the number to Seq.trackGoRef. equals and hashCode read the currency fresh on each call, so
 * they reflect the Go value at that moment. They agree with each other because both depend on that
 * single field.
 */
package solralia;

import go.Seq;

public final class GetGatewaysRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetGatewaysRequest using a registered GO object. */
    GetGatewaysRequest(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetGatewaysRequest() {
        // __New creates the Go object natively and returns its reference number, which is then
        // tracked like one received from Go.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getOptionsCurrency();
    public final native void setOptionsCurrency(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetGatewaysRequest)) {
            return false;
        }
        GetGatewaysRequest that = (GetGatewaysRequest)o;
        // Null-safe: two null currencies count as equal, a null on one side only makes them
        // unequal, otherwise String.equals decides.
        boolean _optionsCurrency = (this.getOptionsCurrency() == null) ? (that.getOptionsCurrency() == null) : this.getOptionsCurrency().equals(that.getOptionsCurrency());
        if (!_optionsCurrency) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{
            getOptionsCurrency()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetGatewaysRequest").append("{");
        b.append("OptionsCurrency:").append(getOptionsCurrency()).append(",");
        return b.append("}").toString();
    }
}
