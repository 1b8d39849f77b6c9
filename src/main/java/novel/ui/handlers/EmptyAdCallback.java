/*
 * Ad callback whose two methods are empty, so ad results and failures are both dropped. The
 * constructor argument is not stored.
 */
package novel.ui.handlers;

import adapi.AdCallback;
import adapi.AdRequestResult;

public class EmptyAdCallback implements AdCallback<AdRequestResult> {

    public EmptyAdCallback(AdJiliRequestHandler adJiliRequestHandler) {
    }

    @Override
    public void onSuccess(AdRequestResult data) {
    }

    @Override
    public void onFailure(String message) {
    }
}
