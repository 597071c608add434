/* Stand-in for the unserved code-scanner library: the callback that receives a decoded code. */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/**
 * Told when the scanner has decoded a code.
 */
public interface DecodeCallback {

    /**
     * Called with the decoded code.
     *
     * @param result the decode result; {@link Result#getText()} holds the text
     */
    void onDecoded(Result result);
}
