/*
 * A single-method callback that receives a service string and a state string.
 */
package solralia;

public interface ServiceStatusChangeCallback {
    void onChange(String serviceOrNull, String stateOrNull);
}
