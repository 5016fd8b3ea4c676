package com.welrera.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * This is basically a Handler that uses a weak reference
 * to point back to its listener. This is useful if you want
 * to have a non static inner class without causing a memory leak.
 */
public class WeakHandler extends Handler {

    public final WeakReference<MessageListener> mListenerRef;

    /**
     * @param looper   The looper, must not be null.
     * @param listener Listener to handle message, if the object being referenced has not been garbage collected.
     */
    public WeakHandler(Looper looper, MessageListener listener) {
        // Messages are handled on the given looper's thread.
        super(looper);
        // Only a weak reference is kept, so a pending message never keeps the listener alive.
        mListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = mListenerRef.get();
        // Messages that arrive after the listener has been collected are dropped silently.
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
