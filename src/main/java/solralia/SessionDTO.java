package solralia;

/**
 * Java handle to an object held on the Go side. Each getter and setter is a native call, so reads
 * always return the Go value at call time. The class initializer runs Solralia.touch() before any
 * native method is used.
 */
public final class SessionDTO implements go.Seq.Proxy
{
    static { Solralia.touch(); }
    
    /**
     * Identifies the Go object and never changes, so every native call addresses the same object.
     */
    private final int refnum;
    
    /**
     * Adds a Go-side reference under this refnum before the number is handed out, so the Go object
     * stays alive while the receiver uses it.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a Go object that already exists under refnum and registers this proxy as tracking it.
     */
    SessionDTO(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    private static native int __New();
    /**
     * Creates a new Go object, then registers it the same way as the wrapping constructor.
     */
    public SessionDTO() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Every field is fetched across the native boundary, and a comma follows even the last field,
     * e.g. "SessionDTO{ID:a,...,IPType:b,}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SessionDTO").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("Direction:").append(getDirection()).append(",");
        b.append("ConsumerID:").append(getConsumerID()).append(",");
        b.append("HermesID:").append(getHermesID()).append(",");
        b.append("ProviderID:").append(getProviderID()).append(",");
        b.append("ServiceType:").append(getServiceType()).append(",");
        b.append("ConsumerCountry:").append(getConsumerCountry()).append(",");
        b.append("ProviderCountry:").append(getProviderCountry()).append(",");
        b.append("CreatedAt:").append(getCreatedAt()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("IPType:").append(getIPType()).append(",");
        return b.append("}").toString();
    }
    
    public final native String getID();
    public final native void setID(String v);
    
    public final native String getDirection();
    public final native void setDirection(String v);
    
    public final native String getConsumerID();
    public final native void setConsumerID(String v);
    
    public final native String getHermesID();
    public final native void setHermesID(String v);
    
    public final native String getProviderID();
    public final native void setProviderID(String v);
    
    public final native String getServiceType();
    public final native void setServiceType(String v);
    
    public final native String getConsumerCountry();
    public final native void setConsumerCountry(String v);
    
    public final native String getProviderCountry();
    public final native void setProviderCountry(String v);
    
    public final native String getCreatedAt();
    public final native void setCreatedAt(String v);
    
    public final native String getStatus();
    public final native void setStatus(String v);
    
    public final native String getIPType();
    public final native void setIPType(String v);
    
    /**
     * Equality compares field values, not refnums. Two proxies over different Go objects with the
     * same eleven strings are equal, and a null field matches only null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SessionDTO)) {
            return false;
        }
        SessionDTO proxy = (SessionDTO)o;
        String x1 = this.getID();
        String y1 = proxy.getID();
        if (x1 == null) {
            if (y1 != null) {
                return false;
            }
        } else if (!x1.equals(y1)) {
            return false;
        }
        String x2 = this.getDirection();
        String y2 = proxy.getDirection();
        if (x2 == null) {
            if (y2 != null) {
                return false;
            }
        } else if (!x2.equals(y2)) {
            return false;
        }
        String x3 = this.getConsumerID();
        String y3 = proxy.getConsumerID();
        if (x3 == null) {
            if (y3 != null) {
                return false;
            }
        } else if (!x3.equals(y3)) {
            return false;
        }
        String x4 = this.getHermesID();
        String y4 = proxy.getHermesID();
        if (x4 == null) {
            if (y4 != null) {
                return false;
            }
        } else if (!x4.equals(y4)) {
            return false;
        }
        String x5 = this.getProviderID();
        String y5 = proxy.getProviderID();
        if (x5 == null) {
            if (y5 != null) {
                return false;
            }
        } else if (!x5.equals(y5)) {
            return false;
        }
        String x6 = this.getServiceType();
        String y6 = proxy.getServiceType();
        if (x6 == null) {
            if (y6 != null) {
                return false;
            }
        } else if (!x6.equals(y6)) {
            return false;
        }
        String x7 = this.getConsumerCountry();
        String y7 = proxy.getConsumerCountry();
        if (x7 == null) {
            if (y7 != null) {
                return false;
            }
        } else if (!x7.equals(y7)) {
            return false;
        }
        String x8 = this.getProviderCountry();
        String y8 = proxy.getProviderCountry();
        if (x8 == null) {
            if (y8 != null) {
                return false;
            }
        } else if (!x8.equals(y8)) {
            return false;
        }
        String x9 = this.getCreatedAt();
        String y9 = proxy.getCreatedAt();
        if (x9 == null) {
            if (y9 != null) {
                return false;
            }
        } else if (!x9.equals(y9)) {
            return false;
        }
        String x10 = this.getStatus();
        String y10 = proxy.getStatus();
        if (x10 == null) {
            if (y10 != null) {
                return false;
            }
        } else if (!x10.equals(y10)) {
            return false;
        }
        String x11 = this.getIPType();
        String y11 = proxy.getIPType();
        if (x11 == null) {
            if (y11 != null) {
                return false;
            }
        } else if (!x11.equals(y11)) {
            return false;
        }
        return true;
    }
    
    /**
     * Hashes the same eleven fields that equals compares, in the same order. Any setter call
     * changes the hash, so don't mutate an instance while it sits in a hash-based collection.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{getID(), getDirection(), getConsumerID(), getHermesID(), getProviderID(), getServiceType(), getConsumerCountry(), getProviderCountry(), getCreatedAt(), getStatus(), getIPType()});
    }
    
}
