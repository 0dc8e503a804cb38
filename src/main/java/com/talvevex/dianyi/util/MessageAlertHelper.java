/*
 * Plays the default notification sound and/or vibrates briefly through one shared instance. The
 * two flags are independent, so a caller can ask for either one, both or neither.
 */
package com.talvevex.dianyi.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * Sound and/or vibration when a push notification arrives.
 */
public class MessageAlertHelper {

    private static MessageAlertHelper instance;
    private final Context context;

    private MessageAlertHelper(Context context) {
        // Only the application context is kept, so the shared instance never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance, and contexts passed later are ignored.
     */
    public static MessageAlertHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAlertHelper(context);
        }
        return instance;
    }

    public void messageAlert(boolean voice, boolean vibrate) {
        if (voice) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // getRingtone can return null, for example when no default notification sound is
            // available.
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates once for 300 ms.
                vibrator.vibrate(300);
            }
        }
    }
}
