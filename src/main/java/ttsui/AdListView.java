package ttsui;

import java.util.List;

/**
 * The list of recommended books in the read-aloud panel.
 */
public interface AdListView {
    void showLoading();

    void showAds(List list);
}
