/*
 * Wraps a Go object holding one double behind a reference-number proxy. The getter and setter are
 * native calls, and equals, hashCode and toString read the value through getMinimum each time.
 */
package solralia;

import go.Seq;

// PaymentOrderOptions holds the minimum payment order amount.
public final class PaymentOrderOptions implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    PaymentOrderOptions(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    public PaymentOrderOptions() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native double getMinimum();
    public final native void setMinimum(double v);
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PaymentOrderOptions)) {
            return false;
        }
        PaymentOrderOptions that = (PaymentOrderOptions)o;
        { double thisMinimum = getMinimum();
          double thatMinimum = that.getMinimum();
          // The primitive double comparison is used here rather than a boxed Double comparison.
          if (thisMinimum != thatMinimum) { return false; }
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // The double is boxed so that Arrays.hashCode can hash it with the other fields.
        return java.util.Arrays.hashCode(new Object[] {Double.valueOf(getMinimum())});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PaymentOrderOptions").append("{");
        b.append("Minimum:").append(getMinimum()).append(",");
        return b.append("}").toString();
    }
}
