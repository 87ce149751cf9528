package com.valdarix.api.utils;

import android.view.View;

/**
 * Stand-in for the DBT API ad client's delegate: the events of one InsertView.
 */
public interface DBTDelegate {
    void onRecieveSuccess(View view);

    void onRecieveFailed(View view, String error);

    void onDisplayed(View view);

    void onCompleted(View view);

    void onClosedAd(View view);

    void onClicked(View view);

    void onSpreadPrepareClosed();
}
