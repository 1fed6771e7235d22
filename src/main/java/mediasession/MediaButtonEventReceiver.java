/*
 * Turns media-key broadcasts into empty messages on the Handler stored in the static target field.
 * While target is null, every key is dropped. The Handler processes each message on its own
 * looper, not inside onReceive.
 */
package mediasession;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

/**
 * Headset and media keys: a pressed key goes to the playing video's handler as a message, 1 to
 * play or pause, 2 for the next video, 3 for the previous one.
 */
public class MediaButtonEventReceiver extends BroadcastReceiver {
    /** The handler of the player that is open, or null. */
    public static Handler target;

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-down events pass, so one press and its release send one message, not two.
        if (target == null || event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        switch (event.getKeyCode()) {
            // The headset hook button acts as play/pause.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                target.sendEmptyMessage(1);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                target.sendEmptyMessage(2);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                target.sendEmptyMessage(3);
                break;
            // Any other key code sends nothing.
            default:
                break;
        }
    }
}
