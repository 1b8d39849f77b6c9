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
import welberix.WelbeRix;
import welberix.WelbeRixManager;

/**
 * Lists the user's shelf groups; the one tapped is returned to the shelf's edit screen as result
 * code 102 with "group_id" and "group_name", and the books checked there go into it.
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
                Intent data = new Intent();
                data.putExtra("group_id", group.groupId);
                data.putExtra("group_name", group.groupName);
                setResult(102, data);
                finish();
            }
        });
    }
}
