/*
 * The handle can be swapped with setListenerHandle; each implementation decides what disconnect
 * does with the current handle.
 */
package app.location.client;

import apiinternal.ListenerHandle;

/** A caller's registration for location updates: the handle its events go through. */
public interface CallbackRegistration {
    ListenerHandle getListenerHandle();

    void setListenerHandle(ListenerHandle handle);

    /** The service dropped the registration. */
    void disconnect();
}
