/*
 * Curtain overlay that keeps scrolling its inflated content up and down by the content's measured
 * height. A background thread sends a tick message once a second to a Handler, and the handler
 * starts the next scroll only when none is in progress, reversing direction each time.
 * computeScroll advances the Scroller animation frame by frame and clears the scrolling flag once
 * it finishes. The height is read after the first layout through a posted runnable, and the tick
 * thread runs until stopTicker is called.
 */
package com.garberia.sleepaid.util.omeview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.garberia.sleepaid.R;

public class CurtainView extends RelativeLayout {
    static String TAG = "CurtainView";
    private Context context;
    private Scroller scroller;
    LinearLayout adLayout;
    int curtainHeight = 0;

    private boolean reversed = false;
    private boolean scrolling = false;
    private int openDuration = 3000;
    private int closeDuration = 3000;
    private Handler handler;

    public CurtainView(Context context) {
        super(context);
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scroller = new Scroller(context);

        setBackgroundColor(Color.argb(0, 0, 0, 0));

        View v = LayoutInflater.from(context).inflate(R.layout.curtain, this, false);

        adLayout = (LinearLayout) v.findViewById(R.id.img_curtain_ad);

        addView(v);
        // Position and height exist only after layout, so they are read in a posted runnable;
        // until it runs curtainHeight is 0, and a toggle then animates a zero-distance scroll but
        // still flips reversed.
        adLayout.post(new Runnable() {
            public void run() {
                initialY = (int) adLayout.getY();
                curtainHeight = adLayout.getHeight();
            }
        });
        initHandler();
        startTicker();
    }

    protected void initHandler() {
        // Created on the constructing thread, so ticks sent from the background thread run toggle
        // on that thread's looper.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TICK:
                        if (scrolling == false) {
                            toggle();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void startTicker() {
        new Thread(new ScrollTicker()).start();
    }

    private class ScrollTicker implements Runnable {
        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(1000);
                    // If stopTicker is called during the sleep, this last tick is still sent
                    // before the loop ends.
                    sendMessage(MSG_TICK, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        Log.v("sendMsg", "msg.what=" + msg.what);
        if (handler != null)
            handler.sendMessage(msg);
    }

    private final int MSG_TICK = 7;

    public void animateScroll(int startY, int delta, int duration) {
        scrolling = true;
        scroller.startScroll(0, startY, 0, delta, duration);
        invalidate();
    }

    int initialY = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void computeScroll() {
        // Each frame moves the content to the scroller's current offset and asks for another
        // frame; only after the scroll ends is scrolling cleared, so the next tick can toggle.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            scrolling = true;
        } else {
            scrolling = false;
        }
        super.computeScroll();
    }

    public void toggle() {
        // With curtainHeight 400, the first toggle scrolls from y 400 to 0 over closeDuration and
        // the next from 0 to 400 over openDuration; ticks during the 3000 ms scroll are ignored.
        if (reversed) {
            animateScroll(0, curtainHeight, openDuration);
        } else {
            animateScroll(curtainHeight, -curtainHeight, closeDuration);
        }
        reversed = !reversed;
    }

    boolean running = true;

    public void stopTicker() {
        running = false;
    }
}
