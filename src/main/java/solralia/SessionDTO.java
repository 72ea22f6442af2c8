/*
 * Holds a handle to a Go object with eleven string fields and gives it Java value semantics. A
 * constructor either wraps an existing object number or gets a new one from __New, and in both
 * cases registers it with go.Seq. toString, equals and hashCode read every field through the
 * native getters, so each of them crosses into Go once per field. Equality compares field values
 * and ignores the handle number. Two wrappers around different objects with the same values are
 * equal, and a result can change once a setter runs.
 */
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
     * Number that identifies the Go object. It is final, so a wrapper stays bound to one object
     * for its whole life, and setters change that object's fields, not which object is wrapped.
     */
    private final int refnum;
    
    /**
     * Asks go.Seq to add a Go-side reference for this object, then returns the number so it can be
     * handed across to Go.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an object that already exists on the Go side, identified by a number obtained
     * elsewhere in the package.
     */
    SessionDTO(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    private static native int __New();
    /**
     * Creates a fresh Go object and registers it, the same way the package-private constructor
     * does.
     */
    public SessionDTO() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Each field shows up in order as Name:value followed by a comma, so the text ends with ",}".
     * A null field appears as "null" through StringBuilder.append.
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
    
    /**
     * Every field is a String pair. A value set from Java becomes visible to any later read on the
     * Go side, and the reverse also holds.
     */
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
     * Checks the eleven fields in the same order as toString and returns false at the first
     * difference. A null field matches only another null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SessionDTO)) {
            return false;
        }
        SessionDTO that = (SessionDTO)o;
        String thisID = this.getID();
        String thatID = that.getID();
        if (thisID == null) {
            if (thatID != null) {
                return false;
            }
        } else if (!thisID.equals(thatID)) {
            return false;
        }
        String thisDirection = this.getDirection();
        String thatDirection = that.getDirection();
        if (thisDirection == null) {
            if (thatDirection != null) {
                return false;
            }
        } else if (!thisDirection.equals(thatDirection)) {
            return false;
        }
        String thisConsumerID = this.getConsumerID();
        String thatConsumerID = that.getConsumerID();
        if (thisConsumerID == null) {
            if (thatConsumerID != null) {
                return false;
            }
        } else if (!thisConsumerID.equals(thatConsumerID)) {
            return false;
        }
        String thisHermesID = this.getHermesID();
        String thatHermesID = that.getHermesID();
        if (thisHermesID == null) {
            if (thatHermesID != null) {
                return false;
            }
        } else if (!thisHermesID.equals(thatHermesID)) {
            return false;
        }
        String thisProviderID = this.getProviderID();
        String thatProviderID = that.getProviderID();
        if (thisProviderID == null) {
            if (thatProviderID != null) {
                return false;
            }
        } else if (!thisProviderID.equals(thatProviderID)) {
            return false;
        }
        String thisServiceType = this.getServiceType();
        String thatServiceType = that.getServiceType();
        if (thisServiceType == null) {
            if (thatServiceType != null) {
                return false;
            }
        } else if (!thisServiceType.equals(thatServiceType)) {
            return false;
        }
        String thisConsumerCountry = this.getConsumerCountry();
        String thatConsumerCountry = that.getConsumerCountry();
        if (thisConsumerCountry == null) {
            if (thatConsumerCountry != null) {
                return false;
            }
        } else if (!thisConsumerCountry.equals(thatConsumerCountry)) {
            return false;
        }
        String thisProviderCountry = this.getProviderCountry();
        String thatProviderCountry = that.getProviderCountry();
        if (thisProviderCountry == null) {
            if (thatProviderCountry != null) {
                return false;
            }
        } else if (!thisProviderCountry.equals(thatProviderCountry)) {
            return false;
        }
        String thisCreatedAt = this.getCreatedAt();
        String thatCreatedAt = that.getCreatedAt();
        if (thisCreatedAt == null) {
            if (thatCreatedAt != null) {
                return false;
            }
        } else if (!thisCreatedAt.equals(thatCreatedAt)) {
            return false;
        }
        String thisStatus = this.getStatus();
        String thatStatus = that.getStatus();
        if (thisStatus == null) {
            if (thatStatus != null) {
                return false;
            }
        } else if (!thisStatus.equals(thatStatus)) {
            return false;
        }
        String thisIPType = this.getIPType();
        String thatIPType = that.getIPType();
        if (thisIPType == null) {
            if (thatIPType != null) {
                return false;
            }
        } else if (!thisIPType.equals(thatIPType)) {
            return false;
        }
        return true;
    }
    
    /**
     * Hashes the same eleven fields that equals compares, which keeps the two consistent;
     * Arrays.hashCode counts a null field as 0. The hash follows the live values, so changing a
     * field after putting the object in a hash-based collection means it will not be found there.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{getID(), getDirection(), getConsumerID(), getHermesID(), getProviderID(), getServiceType(), getConsumerCountry(), getProviderCountry(), getCreatedAt(), getStatus(), getIPType()});
    }
    
}
