/*
 * The getter, setter and disconnect all synchronize on this object, so a handle swapped on one
 * thread is seen by the service's callback thread. disconnect clears whichever handle is current
 * at that moment. After that, the handle turns later events into onNotifyDone calls.
 */
package app.location.client;

import apiinternal.ListenerHandle;

/** A registration around a caller's listener handle; a disconnect clears the handle. */
public final class ListenerHolderAdapter implements CallbackRegistration {
    private ListenerHandle handle;

    public ListenerHolderAdapter(ListenerHandle handle) {
        this.handle = handle;
    }

    @Override
    public synchronized ListenerHandle getListenerHandle() {
        return handle;
    }

    @Override
    public synchronized void setListenerHandle(ListenerHandle handle) {
        this.handle = handle;
    }

    @Override
    public synchronized void disconnect() {
        handle.clear();
    }
}
