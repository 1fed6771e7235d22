package app.location.client;

import android.os.IInterface;

/** Receives a status and a location (ILocationStatusCallback). */
public interface ILocationResultCallback extends IInterface {
}
