/*
 * Chrome client for the location web page. It confirms JavaScript alerts without showing them,
 * asks the user before granting microphone access, and copies any non-empty page title into the
 * title bar.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class LocationWebChromeClient extends WebChromeClient {

    public final SpeechWebLocationActivity activity;

    public LocationWebChromeClient(SpeechWebLocationActivity speechWebLocationActivity) {
        this.activity = speechWebLocationActivity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once and returning true replaces the WebView's own alert dialog, so page
        // scripts continue without the user seeing the message.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Only audio capture is granted, once the user allows it. A request with no audio resource
        // gets neither grant nor deny.
        String[] resources = request.getResources();
        // Only the first audio capture entry found opens a dialog, because the loop stops there.
        for (String r : resources) {
            if (TextUtils.equals(r, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                // The dialog is not cancelable, so back or an outside tap cannot dismiss it
                // without an OK or Cancel answer.
                new AlertDialog.Builder(activity)
                        .setMessage(request.getOrigin() + " wants to use the microphone")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only audio capture is granted, even if the request also asked
                                // for other resources.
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
                break;
            }
        }


    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles are skipped, so the bar keeps its previous title.
        if (!TextUtils.isEmpty(title)) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

    }
}
