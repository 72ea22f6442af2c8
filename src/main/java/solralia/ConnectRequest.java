/*
 * Java proxy for a native connection request: seven string options plus a boolean flag for
 * including monitoring-failed entries, each read and written through native accessors keyed by the
 * stored handle. Callers build one with the public constructor and fill it with setters. The
 * package-private constructor instead wraps a handle the native side already owns. Equality and
 * hashing read every property afresh, so two proxies with different handles are equal when their
 * current values match.
 */
package solralia;

public final class ConnectRequest implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Native handle; final, so a proxy always refers to the same native value.
     */
    private final int refnum;
    
    /**
     * Adds a go.Seq reference for this handle, then hands the same number back.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ConnectRequest(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a fresh native request and registers this proxy with go.Seq under the returned
     * handle.
     */
    public ConnectRequest() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getProviders();
    public final native void setProviders(String v);
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    public final native String getServiceType();
    public final native void setServiceType(String v);
    
    public final native String getCountryCode();
    public final native void setCountryCode(String v);
    
    public final native String getIPType();
    public final native void setIPType(String v);
    
    public final native String getSortBy();
    public final native void setSortBy(String v);
    
    public final native String getDNSOption();
    public final native void setDNSOption(String v);
    
    /**
     * Unlike the other properties this flag is a boolean, so equals compares it with == instead of
     * a null-safe string check.
     */
    public final native boolean getIncludeMonitoringFailed();
    public final native void setIncludeMonitoringFailed(boolean v);
    
    /**
     * Compares field by field in declaration order and stops at the first mismatch. String fields
     * treat two nulls as equal and null versus a value as different; for example, Providers null
     * on both sides passes, while null against "" fails.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ConnectRequest)) {
            return false;
        }
        ConnectRequest that = (ConnectRequest)o;
        boolean eq = true;
        java.lang.String thisProviders = this.getProviders();
        java.lang.String thatProviders = that.getProviders();
        eq = thisProviders == null ? thatProviders == null : thisProviders.equals(thatProviders);
        if (!eq) { return false; }
        java.lang.String thisIdentityAddress = this.getIdentityAddress();
        java.lang.String thatIdentityAddress = that.getIdentityAddress();
        eq = thisIdentityAddress == null ? thatIdentityAddress == null : thisIdentityAddress.equals(thatIdentityAddress);
        if (!eq) { return false; }
        java.lang.String thisServiceType = this.getServiceType();
        java.lang.String thatServiceType = that.getServiceType();
        eq = thisServiceType == null ? thatServiceType == null : thisServiceType.equals(thatServiceType);
        if (!eq) { return false; }
        java.lang.String thisCountryCode = this.getCountryCode();
        java.lang.String thatCountryCode = that.getCountryCode();
        eq = thisCountryCode == null ? thatCountryCode == null : thisCountryCode.equals(thatCountryCode);
        if (!eq) { return false; }
        java.lang.String thisIPType = this.getIPType();
        java.lang.String thatIPType = that.getIPType();
        eq = thisIPType == null ? thatIPType == null : thisIPType.equals(thatIPType);
        if (!eq) { return false; }
        java.lang.String thisSortBy = this.getSortBy();
        java.lang.String thatSortBy = that.getSortBy();
        eq = thisSortBy == null ? thatSortBy == null : thisSortBy.equals(thatSortBy);
        if (!eq) { return false; }
        java.lang.String thisDNSOption = this.getDNSOption();
        java.lang.String thatDNSOption = that.getDNSOption();
        eq = thisDNSOption == null ? thatDNSOption == null : thisDNSOption.equals(thatDNSOption);
        if (!eq) { return false; }
        boolean thisIncludeMonitoringFailed = this.getIncludeMonitoringFailed();
        boolean thatIncludeMonitoringFailed = that.getIncludeMonitoringFailed();
        eq = thisIncludeMonitoringFailed == thatIncludeMonitoringFailed;
        if (!eq) { return false; }
        return true;
    }
    
    /**
     * Hashes the same eight values equals checks, so equal requests hash alike; the boolean is
     * boxed into the array.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getProviders(),
            getIdentityAddress(),
            getServiceType(),
            getCountryCode(),
            getIPType(),
            getSortBy(),
            getDNSOption(),
            getIncludeMonitoringFailed()
        });
    }
    
    /**
     * Lists every property in order, with a trailing comma before the brace, and null strings
     * print as null, e.g. ConnectRequest{Providers:null,...,IncludeMonitoringFailed:false,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ConnectRequest").append("{");
        
        b.append("Providers:").append(getProviders()).append(",");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("ServiceType:").append(getServiceType()).append(",");
        b.append("CountryCode:").append(getCountryCode()).append(",");
        b.append("IPType:").append(getIPType()).append(",");
        b.append("SortBy:").append(getSortBy()).append(",");
        b.append("DNSOption:").append(getDNSOption()).append(",");
        b.append("IncludeMonitoringFailed:").append(getIncludeMonitoringFailed()).append(",");
        return b.append("}").toString();
    }
}
