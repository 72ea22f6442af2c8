/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package solralia;

public interface SessionStorage
{
}
