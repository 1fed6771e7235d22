package app.location.client;

import android.os.IInterface;

/** Receives a status and a yes or no (IBooleanStatusCallback). */
public interface ISettingsListener extends IInterface {
}
