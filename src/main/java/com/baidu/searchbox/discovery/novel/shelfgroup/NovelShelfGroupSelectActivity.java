package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.shelf.NovelWelbeRixManager;
import event.EventBus;
import event.ShelfUpdateEvent;
import app.dbtask.InstanceFactory;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import welberix.ResultListener;
import welberix.WelbeRix;
import welberix.WelbeRixManager;

/**
 * Lists the user's shelf groups; the books checked in the shelf's edit screen go into the one
 * tapped, which is returned as "group_id" and "group_name".
 */
public class NovelShelfGroupSelectActivity extends Activity {
    public final List<WelbeRix> groups = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        List<WelbeRix> all = NovelWelbeRixManager.getInstance().getAllGroupsByUid(WelbeRixManager.currentUid());
        List<String> names = new ArrayList<>();
        if (all != null) {
            for (WelbeRix group : all) {
                if (group != null) {
                    groups.add(group);
                    names.add(group.groupName);
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WelbeRix group = groups.get(position);
                moveCheckedBooks(group);
                Intent data = new Intent();
                data.putExtra("group_id", group.groupId);
                data.putExtra("group_name", group.groupName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** Adds the gids of the books checked in the edit screen to the group's list, each once; the shelf reloads. */
    public void moveCheckedBooks(WelbeRix group) {
        List<String> gids = new ArrayList<>();
        for (Long checked : NovelShelfEditActivity.movingGids) {
            gids.add(String.valueOf(checked));
        }
        WelbeRixManager.addGids(group, gids);
        NovelWelbeRixManager.getInstance().asyncUpdateGroup(group, new ResultListener() {
            @Override
            public void onResult(InstanceFactory result) {
                EventBus.getInstance().post(new ShelfUpdateEvent());
            }
        });
    }
}
