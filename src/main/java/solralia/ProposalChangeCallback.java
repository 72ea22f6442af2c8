package solralia;

/**
 * Called with the changed proposal as JSON bytes.
 */
public interface ProposalChangeCallback {
    void onChange(byte[] proposal);
}
