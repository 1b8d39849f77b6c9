// Stand-in for the lite reader's list-measure task (reader AAR): the reader view whose list is measured.
package reader.adapter;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class MeasureTask {
    public final LiteReaderView readerView;

    public MeasureTask(LiteReaderView readerView) {
        this.readerView = readerView;
    }
}
