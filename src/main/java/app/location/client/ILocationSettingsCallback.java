package app.location.client;

import android.os.IInterface;

/** Receives the result of a settings check (ISettingsCallbacks). */
public interface ILocationSettingsCallback extends IInterface {
}
