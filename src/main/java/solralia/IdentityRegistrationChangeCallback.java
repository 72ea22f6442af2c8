package solralia;

/**
 * Called with an identity address and its new registration status.
 */
public interface IdentityRegistrationChangeCallback {
    void onChange(String id, String status);
}
