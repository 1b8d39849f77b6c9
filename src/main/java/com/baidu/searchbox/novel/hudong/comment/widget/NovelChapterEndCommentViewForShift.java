/*
 * Same chapter-end comment card, inflated from the for_shift layout; binding, theming and event
 * handling are all inherited unchanged.
 */
package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;

import com.example.novelaarmerge.R;

public class NovelChapterEndCommentViewForShift extends NovelChapterEndCommentView {
    public NovelChapterEndCommentViewForShift(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_chapter_end_comment_for_shift;
    }
}
