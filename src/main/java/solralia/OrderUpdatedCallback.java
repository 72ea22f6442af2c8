package solralia;

/**
 * Passed to MobileNode.registerOrderUpdatedCallback; Solralia also wraps native implementations.
 */
public interface OrderUpdatedCallback
{
	void onUpdate(OrderUpdatedCallbackPayload payload);
}
