/*
 * Listener event that ignores the listener it is given and calls disconnect on the
 * CallbackRegistration of the binder that created it; onNotifyDone does nothing.
 */
package app.location.client;

import apiinternal.ListenerHandle;

public final class LocationCallbackDisconnect implements ListenerHandle.Event {
    public LocationCallbackDisconnect(LocationCallbackBinder locationCallbackBinder) {
        this.binder = locationCallbackBinder;
    }

    @Override
    public final void notify(Object listener) {
        binder.getHolder().disconnect();
    }

    @Override
    public final void onNotifyDone() {
    }

    public final LocationCallbackBinder binder;
}
