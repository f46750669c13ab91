package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

/**
 * Stand-in for the vivo push SDK (PushClient), which only the vendor's own repository serves and whose
 * push service lives on vivo phones. initialize() needs the privacy statement agreed; turnOnPush()
 * registers and makes a reg id; getRegId() hands it back asynchronously, or fails while push is off.
 * No push messages arrive through it.
 */
public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String regId;

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) {
            throw new VivoPushException("privacy statement not agreed");
        }
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (initialized && regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        int state = initialized ? 0 : 1;
        handler.post(() -> listener.onStateChanged(state));
    }

    public void getRegId(IPushQueryActionListener listener) {
        String current = regId;
        handler.post(() -> {
            if (current != null) {
                listener.onSuccess(current);
            } else {
                listener.onFail(1);
            }
        });
    }
}
