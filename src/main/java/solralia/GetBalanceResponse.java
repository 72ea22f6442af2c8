/*
 * Wraps a Go object that holds one balance, keeping only an integer reference number in Java and
 * reading or writing the balance through native calls. Loading the class first calls
 * Solralia.touch(). Both constructors register the reference with Seq before the object is used.
 * equals, hashCode and toString all read the current balance through getBalance, so two wrappers
 * of different Go objects compare equal when their balances match.
 */
package solralia;

import go.Seq;

public final class GetBalanceResponse implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	// Registers one more Go reference through Seq before returning the number, so each
    	// hand-off of the number is counted.
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetBalanceResponse using a registered GO object. */
    GetBalanceResponse(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetBalanceResponse() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native double getBalance();
    public final native void setBalance(double v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetBalanceResponse)) {
            return false;
        }
        GetBalanceResponse that = (GetBalanceResponse)o;
        boolean _balance = this.getBalance() == that.getBalance();
        if (!_balance) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{
            getBalance()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetBalanceResponse").append("{");
        // A balance of 2.5 prints as GetBalanceResponse{Balance:2.5,}, keeping the comma before
        // the closing brace.
        b.append("Balance:").append(getBalance()).append(",");
        return b.append("}").toString();
    }
}
