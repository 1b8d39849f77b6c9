package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * Asks for the user name that comments are written under and stores it as "key_novel_user_name".
 * Opened from the reader menu (key_from 1) it goes on to the book's comment list (extra "gid").
 */
public class NovelInputUserNameActivity extends Activity {

    public EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameView = new EditText(this);
        root.addView(nameView);
        TextView okButton = new TextView(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserName();
            }
        });
        root.addView(okButton);
        setContentView(root);
    }

    /** An empty name is not stored and the screen stays. */
    public void saveUserName() {
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putString("key_novel_user_name", name).apply();
        if (getIntent().getIntExtra("key_from", 0) == 1) {
            Intent intent = new Intent(this, DiscoveryNovelCommentActivity.class);
            intent.putExtra("gid", getIntent().getLongExtra("gid", -1L));
            startActivity(intent);
        }
        finish();
    }
}
