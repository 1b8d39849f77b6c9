/*
 * Handles a tap on the VIP banner in the TTS top view. It calls the reader menu's offline download
 * entry with the memberReaderTTS source, then sends a reader-setting click stat tagged
 * AIrole_vipbanner.
 */
package app.shelf.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;

import novel.shelf.NovelStatUtils;
import novel.ui.ReaderMenuManager;

public class TtsVipBannerClickListener implements View.OnClickListener {
    public final NovelReaderMultyRoleTtsTopView topView;

    public TtsVipBannerClickListener(NovelReaderMultyRoleTtsTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onClick(View v) {
        ReaderMenuManager.getInstance(topView.getContext()).openOfflineDownload("memberReaderTTS");
        NovelStatUtils.sendGidStat753("novel", "click", "reader_setting", "AIrole_vipbanner", null);
    }
}
