/*
 * Media scanner callback for saved pictures: logs each scanned path with the content URI it was
 * given, which is null when the scan failed.
 */
package com.dalnozo.goodmorning.messages.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**Outer class instance*/
    final ImageZoomActivity.SaveImageTask task;
    /**Initialize with outer class instance*/
    ImageScanListener(ImageZoomActivity.SaveImageTask task) {
        this.task = task;
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("Scanned", path + " -> " + uri);
    }
}
