package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.shelf.NovelWelbeRixManager;
import welberix.WelbeRix;
import welberix.WelbeRixManager;

/**
 * Creates a shelf group: the user names it and confirms; an empty name, or one the user already
 * has, creates nothing. The new group's id is returned as "group_id".
 */
public class NovelShelfCreateGroupActivity extends Activity {
    public EditText nameInput;
    public Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameInput = new EditText(this);
        confirmButton = new Button(this);
        confirmButton.setText(android.R.string.ok);
        root.addView(nameInput);
        root.addView(confirmButton);
        setContentView(root);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup(nameInput.getText().toString().trim());
            }
        });
    }

    public void createGroup(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String uid = WelbeRixManager.currentUid();
        NovelWelbeRixManager manager = NovelWelbeRixManager.getInstance();
        if (manager.getGroupByUidAndName(uid, name) != null) {
            return;
        }
        WelbeRix group = new WelbeRix();
        group.uid = uid;
        group.createTime = System.currentTimeMillis();
        group.editTime = group.createTime;
        group.groupId = uid + "_" + group.createTime;
        group.groupName = name;
        group.groupDesc = "";
        group.gidList = "";
        manager.addNewGroup(group);
        setResult(RESULT_OK, getIntent().putExtra("group_id", group.groupId));
        finish();
    }
}
