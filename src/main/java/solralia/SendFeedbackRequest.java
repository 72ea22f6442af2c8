/*
 * Wraps a Go object with two strings, an email and a description, behind a proxy that stores only
 * its reference number. Reads and writes go through native calls, and equals, hashCode and
 * toString use the same getters.
 */
package solralia;

import go.Seq;

public final class SendFeedbackRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    /**
     * The Seq count for refnum goes up before the number is handed out, so the Go object outlives
     * the transfer.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    SendFeedbackRequest(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    public SendFeedbackRequest() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    public final native String getEmail();
    public final native void setEmail(String v);
    
    public final native String getDescription();
    public final native void setDescription(String v);
    
    @Override
    public boolean equals(Object o) {
        // Equality rests on field values, so two separately created proxies with the same email
        // and description are equal.
        if (o == null || !(o instanceof SendFeedbackRequest)) {
            return false;
        }
        SendFeedbackRequest that = (SendFeedbackRequest)o;
        String thisEmail = getEmail();
        String thatEmail = that.getEmail();
        if (thisEmail == null) { if (thatEmail != null) { return false; } }
        else if (!thisEmail.equals(thatEmail)) { return false; }
        String thisDescription = getDescription();
        String thatDescription = that.getDescription();
        if (thisDescription == null) { if (thatDescription != null) { return false; } }
        else if (!thisDescription.equals(thatDescription)) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Arrays.hashCode gives null fields a hash of 0, so an unset email still hashes without
        // error.
        return java.util.Arrays.hashCode(new Object[] {getEmail(), getDescription()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SendFeedbackRequest").append("{");
        b.append("Email:").append(getEmail()).append(",");
        // Each field is followed by a comma, for example
        // "SendFeedbackRequest{Email:null,Description:d,}".
        b.append("Description:").append(getDescription()).append(",");
        return b.append("}").toString();
    }
}
