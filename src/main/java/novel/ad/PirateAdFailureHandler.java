package novel.ad;

import app.novel.offline.VelroRaUtils;
import net.TaskCallback;
import novel.flow.FlowRecord;

/**
 * A failed "piratedad" request: the caller retries, and the failure and the request's time are
 * reported.
 */
public class PirateAdFailureHandler implements TaskCallback {
    public final RetryCallback listener;
    public final FlowRecord record;

    public PirateAdFailureHandler(VelroRaRepository repository, RetryCallback retryCallback, FlowRecord record) {
        this.listener = retryCallback;
        this.record = record;
    }

    @Override
    public void onFail() {
        listener.onFail();
        VelroRaUtils.reportEncodeReaderTime(record);
        VelroRaUtils.reportEncodeReaderStat("adfail");
    }
}
