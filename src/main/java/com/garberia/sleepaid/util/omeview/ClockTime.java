/*
 * Digital clock view whose format string is always "k:mm" and which keeps a content observer on
 * all system settings, registered only while the view is attached. The observer is registered at
 * construction, unregistered on every detach and registered again on the next attach. The detached
 * flag stops the first attach from registering it a second time. Each attach also builds a new
 * Handler and ticker runnable for this view and runs the ticker once, and each detach notifies the
 * optional destroy listener.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class ClockTime extends DigitalClock {
    Calendar calendar;
    String format;
    private TimeObserver observer;
    private OnDestroyListener destroyListener;
    Runnable tickRunnable;
    /**
     * The only value format ever takes; updateFormat reassigns this same constant, so a settings
     * change leaves the format as it was.
     */
    private static final String TIME_FORMAT = "k:mm";
    /**
     * Stays false until the first detach, because init has already registered the observer before
     * the first attach.
     */
    boolean detached = false;
    Handler handler;

    public interface OnDestroyListener {
        void onDestroy();
    }

    public ClockTime(Context context) {
        super(context);
        init(context);
    }

    public ClockTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnMyDestoryListener(OnDestroyListener listener) {
        this.destroyListener = listener;
    }

    private void init(Context context) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        observer = new TimeObserver();
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        updateFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            // The observer unregistered at the detach is registered again.
            if (detached) {
                getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
            }
            detached = false;
            super.onAttachedToWindow();
            // Both are replaced on every attach, and the ticker's first run happens here,
            // synchronously, before this method returns.
            handler = new Handler();
            tickRunnable = new ClockTimeTicker(this);
            tickRunnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        getContext().getContentResolver().unregisterContentObserver(observer);
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }

    private void updateFormat() {
        format = TIME_FORMAT;
    }

    private class TimeObserver extends ContentObserver {
        public TimeObserver() {
            super(new Handler());
        }

        public void onChange(boolean selfChange) {
            updateFormat();
        }
    }
}
