/*
 * Java proxy for a native build record holding commit, branch and build number strings. Every
 * property read or write crosses into native code through go.Seq. The Java object keeps only the
 * reference number that names the native value. Equality, hashing and text form all come from
 * fresh property reads, not from cached Java state.
 */
package solralia;

public final class BuildInfo implements go.Seq.Proxy {
    static { Solralia.touch(); }
    /**
     * Handle of the native value; fixed at construction and the only state kept in Java.
     */
    private final int refnum;
    
    /**
     * Registers one more reference with go.Seq for this handle and returns the same number.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing native value by its handle; package-private, so only code in this package
     * can adopt a handle.
     */
    BuildInfo(int refnum) {  this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new native value through __New and registers this proxy under the returned
     * handle.
     */
    public BuildInfo() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getCommit();
    public final native void setCommit(String v);
    
    public final native String getBranch();
    public final native void setBranch(String v);
    
    public final native String getBuildNumber();
    public final native void setBuildNumber(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof BuildInfo)) {
            return false;
        }
        BuildInfo that = (BuildInfo)o;
        boolean eq = true;
        java.lang.String thisCommit = this.getCommit();
        java.lang.String thatCommit = that.getCommit();
        eq = thisCommit == null ? thatCommit == null : thisCommit.equals(thatCommit);
        if (!eq) { return false; }
        java.lang.String thisBranch = this.getBranch();
        java.lang.String thatBranch = that.getBranch();
        eq = thisBranch == null ? thatBranch == null : thisBranch.equals(thatBranch);
        if (!eq) { return false; }
        java.lang.String thisBuildNumber = this.getBuildNumber();
        java.lang.String thatBuildNumber = that.getBuildNumber();
        eq = thisBuildNumber == null ? thatBuildNumber == null : thisBuildNumber.equals(thatBuildNumber);
        if (!eq) { return false; }
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            getCommit(),
            getBranch(),
            getBuildNumber()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BuildInfo").append("{");
        
        b.append("Commit:").append(getCommit()).append(",");
        b.append("Branch:").append(getBranch()).append(",");
        b.append("BuildNumber:").append(getBuildNumber()).append(",");
        return b.append("}").toString();
    }
}
