/*
 * Click handler that opens the login flow for recommending books, passing the shelf manager's
 * nameless book ids. It then logs a click statistic for the group detail page.
 */
package welberix;

import android.view.View;

import app.novel.offline.NovelUtility;
import app.novel.shelf.NovelBookShelfManager;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.example.novelaarmerge.R;

import novel.shelf.NovelStatUtils;
import runtime.AppContext;
import app.ui.util.ToastUtils;

public class RecommendClickListener implements View.OnClickListener{
    public final NovelShelfGroupEditActivity activity;

    public RecommendClickListener(NovelShelfGroupEditActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        NovelUtility.openLoginForRecomBooks(activity, null, null, NovelBookShelfManager.getNamelessBookIds());
        NovelStatUtils.sendComeFromStat780("novel",
                "click",
                "group_detail",
                "recommend",
                null,
                null, null);
        // This check runs after the flow is opened and the statistic is sent. The toast therefore
        // appears only when hasPiratedBook reports true, and it never prevents the flow.
        if (NovelBookShelfManager.hasPiratedBook()) {
            ToastUtils.makeText(
                    AppContext
                            .get(), R.string.novel_bookshelf_selected_book_recommend_no_illegal)
                    .show( false);
        }

    }
}
