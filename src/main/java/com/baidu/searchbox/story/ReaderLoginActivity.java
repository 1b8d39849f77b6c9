package com.baidu.searchbox.story;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import auth.LoginState;
import event.EventBus;
import novel.bookshelf.tasks.LoginEvent;

/**
 * The sign-in page the reader, pay and shelf flows open (extras LOGIN_REQUEST_CODE and
 * LOGIN_SOURCE). Sign-in is the host account service's (auth.LoginState); when the page closes it
 * sets the result from that service and posts a LoginEvent for whoever waits on the login.
 */
public class ReaderLoginActivity extends Activity {

    public int requestCode;
    public String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getIntent().getIntExtra("LOGIN_REQUEST_CODE", 0);
        source = getIntent().getStringExtra("LOGIN_SOURCE");
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(LoginState.isLoggedIn(this) ? R.string.novel_login_signed_in : R.string.novel_login_signed_out);
        setContentView(view);
        setResult(LoginState.isLoggedIn(this) ? RESULT_OK : RESULT_CANCELED);
    }

    @Override
    public void finish() {
        boolean loggedIn = LoginState.isLoggedIn(this);
        setResult(loggedIn ? RESULT_OK : RESULT_CANCELED);
        super.finish();
        EventBus.getInstance().post(new LoginEvent("login", loggedIn ? "success" : "cancel", source));
    }
}
