/*
 * Wraps a native object holding a single status string, identified by a refnum that go.Seq tracks;
 * getStatus and setStatus cross into native code, and equals, hashCode and toString read the
 * status only through getStatus.
 */
package solralia;

public final class MigrationStatusResponse implements go.Seq.Proxy
{
	static { Solralia.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Adopts a refnum that already names a native object instead of allocating a new one.
	 */
	MigrationStatusResponse(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	public MigrationStatusResponse() { this.refnum = __New(); go.Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public final native String getStatus();
	public final native void setStatus(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof MigrationStatusResponse)) {
			return false;
		}
		MigrationStatusResponse that = (MigrationStatusResponse)o;
		boolean eq = true;
		// Null-safe: two null statuses are equal; otherwise String.equals decides.
		eq = eq && (this.getStatus() == null ? that.getStatus() == null : this.getStatus().equals(that.getStatus()));
		
		return eq;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {getStatus()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("MigrationStatusResponse").append("{");
		b.append("Status:").append(getStatus()).append(",");
		return b.append("}").toString();
	}
}
