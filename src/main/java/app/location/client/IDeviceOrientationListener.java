package app.location.client;

import android.os.IInterface;

/** Receives the outcome of a flush (IFusedLocationProviderCallback). */
public interface IDeviceOrientationListener extends IInterface {
}
