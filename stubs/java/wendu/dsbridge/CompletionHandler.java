// Stand-in for DSBridge-Android (wendu.dsbridge.CompletionHandler): how an asynchronous bridge method
// hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
