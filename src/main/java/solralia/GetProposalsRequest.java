/*
 * Collects filters for a proposal listing in a Go object: service type, location country, IP type,
 * a refresh flag, hourly and per-GiB price caps, a minimum quality, a preset ID and NAT
 * compatibility. Every field is read and written through native accessors keyed by the reference
 * number. Class loading calls Solralia.touch(), and both constructors register the number with
 * Seq. equals walks all nine fields in declaration order and stops at the first difference.
 * hashCode and toString cover the same nine fields in that order.
 */
package solralia;

import go.Seq;

public final class GetProposalsRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
    	Seq.incGoRef(refnum, this);
    	return refnum;
    }
    
    /** Creates a new instance of GetProposalsRequest using a registered GO object. */
    GetProposalsRequest(int refnum) {
    	this.refnum = refnum;
    	Seq.trackGoRef(refnum, this);
    }
    
    public GetProposalsRequest() {
        // __New makes an empty Go request; fields are then filled through the setters.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getServiceType();
    public final native void setServiceType(String v);
    
    public final native String getLocationCountry();
    public final native void setLocationCountry(String v);
    
    public final native String getIPType();
    public final native void setIPType(String v);
    
    /**
     * Refresh is a primitive boolean, so unlike the string filters it can never be null.
     */
    public final native boolean getRefresh();
    public final native void setRefresh(boolean v);
    
    /**
     * The two price caps are doubles and the quality minimum is a float; none of the three can be
     * null.
     */
    public final native double getPriceHourMax();
    public final native void setPriceHourMax(double v);
    
    public final native double getPriceGiBMax();
    public final native void setPriceGiBMax(double v);
    
    public final native float getQualityMin();
    public final native void setQualityMin(float v);
    
    /**
     * The preset ID is a primitive long, compared with == in equals.
     */
    public final native long getPresetID();
    public final native void setPresetID(long v);
    
    public final native String getNATCompatibility();
    public final native void setNATCompatibility(String v);
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetProposalsRequest)) {
            return false;
        }
        GetProposalsRequest that = (GetProposalsRequest)o;
        // The string fields use null-safe comparison: two nulls match, one null fails, otherwise
        // String.equals decides.
        boolean _serviceType = (this.getServiceType() == null) ? (that.getServiceType() == null) : this.getServiceType().equals(that.getServiceType());
        if (!_serviceType) return false;
        boolean _locationCountry = (this.getLocationCountry() == null) ? (that.getLocationCountry() == null) : this.getLocationCountry().equals(that.getLocationCountry());
        if (!_locationCountry) return false;
        boolean _ipType = (this.getIPType() == null) ? (that.getIPType() == null) : this.getIPType().equals(that.getIPType());
        if (!_ipType) return false;
        // The primitive fields are compared directly with ==, with no null check since they cannot
        // be null.
        boolean _refresh = this.getRefresh() == that.getRefresh();
        if (!_refresh) return false;
        boolean _priceHourMax = this.getPriceHourMax() == that.getPriceHourMax();
        if (!_priceHourMax) return false;
        boolean _priceGiBMax = this.getPriceGiBMax() == that.getPriceGiBMax();
        if (!_priceGiBMax) return false;
        // getQualityMin returns a float, so this compares floats rather than doubles.
        boolean _qualityMin = this.getQualityMin() == that.getQualityMin();
        if (!_qualityMin) return false;
        boolean _presetID = this.getPresetID() == that.getPresetID();
        if (!_presetID) return false;
        // NAT compatibility is checked last, so it is read only after the eight earlier fields all
        // match.
        boolean _natCompatibility = (this.getNATCompatibility() == null) ? (that.getNATCompatibility() == null) : this.getNATCompatibility().equals(that.getNATCompatibility());
        if (!_natCompatibility) return false;
        
        return true;
    }
    
    @Override public int hashCode() {
        // The primitive values are boxed as Boolean, Double, Float and Long before hashing, so
        // each adds its wrapper type's hashCode.
        return java.util.Arrays.hashCode(new Object[]{
            getServiceType(),
            getLocationCountry(),
            getIPType(),
            getRefresh(),
            getPriceHourMax(),
            getPriceGiBMax(),
            getQualityMin(),
            getPresetID(),
            getNATCompatibility()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetProposalsRequest").append("{");
        b.append("ServiceType:").append(getServiceType()).append(",");
        b.append("LocationCountry:").append(getLocationCountry()).append(",");
        b.append("IPType:").append(getIPType()).append(",");
        // A true refresh flag prints as Refresh:true; the other primitive fields print in the same
        // way through their StringBuilder.append overloads.
        b.append("Refresh:").append(getRefresh()).append(",");
        b.append("PriceHourMax:").append(getPriceHourMax()).append(",");
        b.append("PriceGiBMax:").append(getPriceGiBMax()).append(",");
        b.append("QualityMin:").append(getQualityMin()).append(",");
        b.append("PresetID:").append(getPresetID()).append(",");
        b.append("NATCompatibility:").append(getNATCompatibility()).append(",");
        return b.append("}").toString();
    }
}
