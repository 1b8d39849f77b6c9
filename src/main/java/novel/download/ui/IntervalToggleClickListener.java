/*
 * A container click on a group row flips its expanded flag and asks the adapter to insert or
 * remove that group's chapter rows, using the position that bindItem stored on the group.
 */
package novel.download.ui;

import android.view.View;

import novel.download.list.NovelDownloadListAdapter;
import novel.download.list.DownloadGroup;

/**
 * \b Description: 分组容器点击，展开或收起分组
 */
public class IntervalToggleClickListener implements View.OnClickListener{

    public final IntervalCell interval;

    public IntervalToggleClickListener(IntervalCell itervalCell) {
        interval = itervalCell;
    }

    @Override
    public void onClick(View v) {
        DownloadGroup group = interval.item;
        NovelDownloadListAdapter controller = interval.controller;
        // With a null adapter, neither the flag nor the list rows change, so the arrow still
        // matches the rows on screen.
        if (group.expanded) {
            if (controller != null) {
                group.expanded = false;
                controller.removeGroupItems(group.position, group);
            }
        } else {
            if (controller != null) {
                group.expanded = true;
                controller.expandGroup(group.position, group);
            }
        }
    }
}
