/*
 * Receives broadcasts and tests the intent action against DownloadManager's notification-clicked
 * action.
 */
package com.obriza.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadBroadcastReceiver extends BroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant gives false for a null action instead of throwing.
        boolean start = DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action);
    }
}
