// Stand-in for the lite reader's load-more task (reader AAR): the reader view a chapter load runs for.
package reader.adapter;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class LoadMoreTask {
    public final LiteReaderView readerView;

    public LoadMoreTask(LiteReaderView readerView) {
        this.readerView = readerView;
    }
}
