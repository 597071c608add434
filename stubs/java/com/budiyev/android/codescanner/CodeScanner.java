/*
 * Stand-in for the unserved code-scanner library: no camera work; a run hands it a decoded text
 * with simulateDecode, which goes to the registered DecodeCallback.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Drives a {@link CodeScannerView}. There is no camera: {@link #startPreview()} and
 * {@link #releaseResources()} only track whether the preview would run, and a decoded code is
 * supplied from outside through {@link #simulateDecode(String)}.
 */
public class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean previewActive;

    /**
     * Creates a scanner for the given view.
     *
     * @param context the context
     * @param view the preview view
     */
    public CodeScanner(Context context, CodeScannerView view) {
    }

    /**
     * Sets the callback that receives decoded codes.
     *
     * @param decodeCallback the callback, or null
     */
    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /**
     * Marks the preview as running.
     */
    public void startPreview() {
        previewActive = true;
    }

    /**
     * Marks the preview as stopped and releases nothing else (there is no camera).
     */
    public void releaseResources() {
        previewActive = false;
    }

    /**
     * Hands a decoded text, as a QR code result, to the registered callback, as a scan would
     * while the preview runs. This is the stand-in's way for a run to play a scan; it is not
     * part of the scanner's real surface. The callback runs on the calling thread.
     *
     * @param text the decoded text
     * @return true when a callback received it
     */
    public boolean simulateDecode(String text) {
        DecodeCallback callback = decodeCallback;
        if (callback == null || !previewActive) {
            return false;
        }
        callback.onDecoded(new Result(text, text.getBytes(), null, BarcodeFormat.QR_CODE));
        return true;
    }
}
