package com.torrino.plugin.adsjmsdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmContentAdListener;

/**
 * Content feed started by the plugin's showContentList. It hosts the content fragment under
 * R.id.main_frame, where ContentListPlatformView looks it up, and loads the feed for "sjm_adId";
 * the screen closes when the feed fails.
 */
public class ContentListActivity extends FragmentActivity {

    public ContentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        fragment = new ContentFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_frame, fragment).commit();
        fragment.loadContent(getIntent().getStringExtra("sjm_adId"), new SjmContentAdListener() {
            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                finish();
            }
        });
    }
}
