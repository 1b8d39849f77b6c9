// Stand-in for the iFlytek ad SDK's AdComponent listener: the data callbacks plus exposure and dialog answers.
package adlistener;

import listener.AdDataListener;
import model.AdData;

public interface AdComponent extends AdDataListener<AdData> {
    void onAdExposure();

    void onConfirm();

    void onCancel();
}
