/*
 * Implementations get the connected client to run on and the result object to complete.
 */
package apiinternal;

/** An operation that runs on a connected client and completes the caller's task. */
public interface ClientOperation {
    void invoke(Object client, Object result);
}
