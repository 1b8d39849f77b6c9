/*
 * Reacts to an ad load that ended in an exception. It logs the message, tells the retry listener,
 * then records the fail and content-error stats and the request time for the given flow record.
 */
package novel.ad;

import app.novel.offline.VelroRaUtils;

import novel.flow.FlowRecord;
import util.StringUtils;
import novel.ui.NovelLogger;

public class AdErrorHandler implements ResultCallback {
    
    public final RetryCallback listener;
    public final FlowRecord adInfo;

    public AdErrorHandler(VelroRaRepository repository, RetryCallback retryCallback, FlowRecord adInfo) {
        this.listener = retryCallback;
        this.adInfo = adInfo;
    }

    @Override
    public void onResult(Object obj) {
        // The result must be an Exception; any other type raises ClassCastException here.
        Exception exception = (Exception) obj;
        NovelLogger.log("VelroRaRepository", StringUtils.builderOf("load pirated ad:").append(exception.getMessage()).toString());
        listener.onFail();
        VelroRaUtils.reportEncodeReaderStat("adfail");
        VelroRaUtils.reportEncodeReaderStat("adcontenterror");
        VelroRaUtils.reportEncodeReaderTime(adInfo);
    }
}
