package novel.adauth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chapter.EntryConfig;
import core.UserStateHolder;

/**
 * The ad-free authorisation dialog offers a first purchase, or a rebuy with the time left, as the
 * server's "noadauth" state says.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAuthDialogTest {

    @After
    public void tearDown() {
        UserStateHolder.state.setNoAdAuth(null);
    }

    private BuyAuthDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BuyAuthDialog dialog = new BuyAuthDialog();
        dialog.show(activity.getFragmentManager(), "auth");
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void buyTextsFollowTheServersAuthState() {
        // Nothing from the server: the first-purchase texts.
        BuyAuthDialog first = show();
        assertEquals(first.getString(com.example.novelaarmerge.R.string.novel_buy_free_ad_auth_dialog_btn),
                first.buyButton.getText().toString());
        assertEquals("", first.ruleDescView.getText().toString());

        // The server reports 1 day 2 hours left and the rules.
        EntryConfig auth = new EntryConfig();
        auth.remindTime = 26 * 3600 + 120;
        auth.ruleDoc = "rules";
        UserStateHolder.state.setNoAdAuth(auth);
        BuyAuthDialog rebuy = show();
        assertEquals(rebuy.getString(com.example.novelaarmerge.R.string.novel_buy_free_ad_auth_dialog_btn_rebuy),
                rebuy.buyButton.getText().toString());
        assertEquals("Ad-free time left: 1天2小时", rebuy.buyDescView.getText().toString());
        assertEquals("rules", rebuy.ruleDescView.getText().toString());
    }
}
