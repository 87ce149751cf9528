package stubs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in helper shared by the ad SDK stand-ins of this folder: their results come on the main
 * looper, and their full-screen ads open over the activity with an "Ad" body and a "Close" button.
 */
public final class AdScreen {
    private AdScreen() {
    }

    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /**
     * Fills ad with a clickable "Ad" body and a "Close" button.
     */
    public static void fill(ViewGroup ad, final Runnable onClick, final Runnable onClose) {
        ad.setBackgroundColor(Color.DKGRAY);
        TextView body = new TextView(ad.getContext());
        body.setText("Ad");
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> onClick.run());
        ad.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(ad.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> onClose.run());
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Opens a full-screen ad over the activity; "Close" takes it away, then runs onClose.
     */
    public static void show(Context activity, Runnable onClick, final Runnable onClose) {
        final FrameLayout ad = new FrameLayout(activity);
        fill(ad, onClick, () -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            onClose.run();
        });
        ((Activity) activity).addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
