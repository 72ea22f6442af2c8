/*
 * Holds health data in a Go object: uptime and version strings plus a nested BuildInfo object, all
 * reached through native accessors by reference number. Class loading calls Solralia.touch(). Both
 * constructors register the number with Seq. equals and hashCode cover all three fields,
 * delegating the nested part to BuildInfo's own equals and hashCode. Because each getter crosses
 * to native code, the result reflects the Go state at call time.
 */
package solralia;

import go.Seq;

public final class HealthCheckData implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of HealthCheckData using a registered GO object. */
    HealthCheckData(int refnum) {
    	// The reference is kept final, so this wrapper never switches to another Go object.
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public HealthCheckData() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getUptime();
    public final native void setUptime(String v);
    
    public final native String getVersion();
    public final native void setVersion(String v);
    
    /**
     * The getter returns a BuildInfo object rather than a primitive, so the nested value can be
     * null.
     */
    public final native BuildInfo getBuildInfo();
    public final native void setBuildInfo(BuildInfo v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof HealthCheckData)) {
            return false;
        }
        HealthCheckData that = (HealthCheckData)o;
        boolean _uptime = (this.getUptime() == null) ? (that.getUptime() == null) : this.getUptime().equals(that.getUptime());
        if (!_uptime) return false;
        boolean _version = (this.getVersion() == null) ? (that.getVersion() == null) : this.getVersion().equals(that.getVersion());
        if (!_version) return false;
        // A null BuildInfo on both sides matches; otherwise whether the two match depends on
        // BuildInfo.equals.
        boolean _buildInfo = (this.getBuildInfo() == null) ? (that.getBuildInfo() == null) : this.getBuildInfo().equals(that.getBuildInfo());
        if (!_buildInfo) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{
            getUptime(),
            getVersion(),
            getBuildInfo()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HealthCheckData").append("{");
        b.append("Uptime:").append(getUptime()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        // StringBuilder.append(Object) prints the result of BuildInfo.toString, or the text null
        // when getBuildInfo returns null.
        b.append("BuildInfo:").append(getBuildInfo()).append(",");
        return b.append("}").toString();
    }
}
