package solralia;

/**
 * Called with the connection's new status, such as "Connecting", "Connected" or "NotConnected".
 */
public interface ConnectionStatusChangeCallback {
    void onChange(String status);
}
