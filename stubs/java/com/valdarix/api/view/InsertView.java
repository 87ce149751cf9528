package com.valdarix.api.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdarix.api.utils.DBTDelegate;

import stubs.AdScreen;

/**
 * Stand-in for the DBT API ad client's full-screen view. A load answers on the main looper: it
 * fails for api id 0, which no ad service serves, or for a pid that is not a number. Shown, it
 * plays its video, and "Close" takes it out of its parent.
 */
public class InsertView extends FrameLayout {
    private static final String TAG = "InsertView";
    private final int apiId;
    private final String pid;
    private final DBTDelegate delegate;
    private boolean loaded;

    public InsertView(Context context, int apiId, String appId, String pid, DBTDelegate delegate) {
        super(context);
        this.apiId = apiId;
        this.pid = pid;
        this.delegate = delegate;
    }

    /**
     * Whether the ad turns with the screen. The stand-in's view does not turn, so this changes nothing.
     */
    public void setRotate(boolean rotate) {
    }

    public void load() {
        AdScreen.post(() -> {
            loaded = apiId > 0 && pid.matches("\\d+");
            if (loaded) {
                delegate.onRecieveSuccess(this);
            } else {
                delegate.onRecieveFailed(this, "no ad for api " + apiId + " pid " + pid);
            }
        });
    }

    public boolean isLoadAds() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        removeAllViews();
        AdScreen.fill(this, () -> delegate.onClicked(this), () -> {
            ((ViewGroup) getParent()).removeView(this);
            delegate.onClosedAd(this);
        });
        delegate.onDisplayed(this);
        AdScreen.post(() -> delegate.onCompleted(this));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
