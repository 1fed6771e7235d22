/*
 * Builds a RemoteAction by passing the icon, title, description and PendingIntent straight to its
 * constructor.
 */
package com.calculator.calculatorlock.ModVideo;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

public abstract class RemoteActionHelper {

    public static RemoteAction createRemoteAction(Icon icon, CharSequence title, CharSequence description, PendingIntent action) {
        return new RemoteAction(icon, title, description, action);
    }
}
