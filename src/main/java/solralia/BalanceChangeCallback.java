/*
 * Callback that receives an identity address and its new balance as a double.
 */
package solralia;

public interface BalanceChangeCallback {
    void onChange(String identityAddress, double balance);
}
