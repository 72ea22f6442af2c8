/*
 * Declares a callback that receives three long values and a double amount.
 */
package solralia;

public interface StatisticsChangeCallback
{
    void onChange(long first, long second, long third, double amount);
}
