/*
 * Describes a request for one proposal by provider ID and service type, both strings kept in a Go
 * object and accessed through native methods by reference number. Class loading calls
 * Solralia.touch(). Both constructors register the number with Seq. equals checks the provider ID,
 * then the service type, with null-safe string comparison. hashCode and toString use the same two
 * fields.
 */
package solralia;

import go.Seq;

public final class GetProposalRequest implements Seq.Proxy {
    static { Solralia.touch(); }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /** Creates a new instance of GetProposalRequest using a registered GO object. */
    GetProposalRequest(int refnum) {
        // The number is stored before trackGoRef runs, so the proxy already carries its reference
        // when it is registered.
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public GetProposalRequest() {
        // The native __New returns the reference number of a new Go object, which replaces the
        // number a caller would otherwise pass in.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();


    public final native String getProviderID();

    public final native void setProviderID(String v);

    public final native String getServiceType();

    public final native void setServiceType(String v);


    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof GetProposalRequest)) {
            return false;
        }
        GetProposalRequest that = (GetProposalRequest) o;
        // Two null provider IDs match, one null alone fails, otherwise String.equals decides.
        boolean _providerID =
                (this.getProviderID() == null)
                        ? (that.getProviderID() == null)
                        : this.getProviderID().equals(that.getProviderID());
        if (!_providerID) return false;
        boolean _serviceType =
                (this.getServiceType() == null)
                        ? (that.getServiceType() == null)
                        : this.getServiceType().equals(that.getServiceType());
        if (!_serviceType) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the two strings in this order, so swapping their values gives a
        // different hash.
        return java.util.Arrays.hashCode(new Object[] {getProviderID(), getServiceType()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetProposalRequest").append("{");
        b.append("ProviderID:").append(getProviderID()).append(",");
        // Provider "p1" and service "s" print as GetProposalRequest{ProviderID:p1,ServiceType:s,}.
        b.append("ServiceType:").append(getServiceType()).append(",");
        return b.append("}").toString();
    }
}
