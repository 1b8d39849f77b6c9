/*
 * Chrome client for the in-app web view. It confirms JavaScript alerts without showing them. It
 * puts the page title in the title bar unless a custom title was set. It asks the user before
 * letting a page capture microphone audio.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

public class WebChromeHandler extends WebChromeClient {

    public final SpeechWebViewActivity activity;

    public WebChromeHandler(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming the result and returning true means the page's alert call returns at once and
        // no system dialog appears.
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // An empty page title never overwrites the title bar, and a non-empty custom title always
        // takes precedence over page titles.
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(this.activity.customTitle)) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Only the first audio-capture entry opens a dialog, and the return after it ends the
        // loop.
        for (String resource : request.getResources()) {
            if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                // The dialog cannot be dismissed by back or an outside tap, so the user must
                // choose; OK grants only audio capture even if other resources were requested, and
                // Cancel denies the whole request.
                new AlertDialog.Builder(activity)
                        .setMessage(request.getOrigin() + " wants to use the microphone")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.deny();
                            }
                        })
                        .show();
                return;
            }
        }
    }
}
