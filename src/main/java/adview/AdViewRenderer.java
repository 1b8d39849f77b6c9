package adview;

import android.view.ViewGroup;

import adrequest.AdRequestBuilder;

/**
 * Fills an ad page's container with the ad the request asks for.
 */
public interface AdViewRenderer {
    void render(ViewGroup container, AdRequestBuilder request);

    void onRendered(ViewGroup container);
}
