/*
 * Proxies a Go object holding a long ID and a string name, keeping only a reference number on the
 * Java side. Its accessors are native calls, and equals, hashCode and toString read both fields
 * through them.
 */
package solralia;

import go.Seq;

// ProposalFilterPreset is a proposal filter preset identified by ID and name.
public final class ProposalFilterPreset implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ProposalFilterPreset(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    public ProposalFilterPreset() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native long getID();
    public final native void setID(long v);
    
    public final native String getName();
    public final native void setName(String v);
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ProposalFilterPreset)) {
            return false;
        }
        ProposalFilterPreset that = (ProposalFilterPreset)o;
        { long thisID = getID();
          long thatID = that.getID();
          // The ID is a primitive long and is compared directly. The null-safe string test applies
          // only to the name.
          if (thisID != thatID) { return false; }
        }
        String thisName = getName();
        String thatName = that.getName();
        if (thisName == null) { if (thatName != null) { return false; } }
        else if (!thisName.equals(thatName)) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // The long is boxed so Arrays.hashCode can hash it with the name, in the same order as
        // equals. ID 3 and name null hash differently from ID 3 and name "x".
        return java.util.Arrays.hashCode(new Object[] {Long.valueOf(getID()), getName()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ProposalFilterPreset").append("{");
        // The ID prints as a decimal number, for example "ProposalFilterPreset{ID:3,Name:x,}".
        b.append("ID:").append(getID()).append(",");
        b.append("Name:").append(getName()).append(",");
        return b.append("}").toString();
    }
}
