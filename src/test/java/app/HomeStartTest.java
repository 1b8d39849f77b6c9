package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as Android does (the manifest's application, then its launcher activity) and
 * drives the home screen's book-store top tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void launcherShowsTopTabsAndMaleTabLoadsItsPage() {
        Activity home = startLauncher(null);
        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        // The start command prints what the home screen shows.
        System.out.println("Home screen (" + home.getClass().getSimpleName() + "): " + texts);
        assertTrue(texts.contains("Recommend"));
        assertTrue(texts.contains("Male"));
        assertTrue(texts.contains("Female"));

        TextView male = findText(home.getWindow().getDecorView(), "Male");
        ((View) male.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(visibleWebView(home.getWindow().getDecorView())).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("/boxnovel/channel/male"));
    }

    @Test
    public void launchParamPicksTheStartTab() {
        // Tab code 1002 opens the female channel; its page is shown and loaded at once.
        Activity female = startLauncher("{\"tab\":1002,\"fromaction\":\"push\"}");
        assertTrue(((View) findText(female.getWindow().getDecorView(), "Female").getParent()).isSelected());
        String url = shadowOf(visibleWebView(female.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/boxnovel/channel/female") && url.contains("fromaction=push"));

        // A broken param keeps the recommend tab.
        Activity broken = startLauncher("{tab:");
        assertTrue(((View) findText(broken.getWindow().getDecorView(), "Recommend").getParent()).isSelected());
    }

    @Test
    public void bottomBarSwitchesToTheShelf() {
        NovelHomeActivity home = (NovelHomeActivity) startLauncher(null);
        View shelfTab = (View) findText(home.getWindow().getDecorView(), "Shelf").getParent();
        shelfTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shelfTab.isSelected());
        assertFalse(((View) findText(home.getWindow().getDecorView(), "Book store").getParent()).isSelected());
        assertEquals("shelf", home.tabHost.getCurrentTabTag());
        assertEquals(View.VISIBLE, home.shelfFragment.getView().getVisibility());
    }

    @Test
    public void searchButtonShowsAndOpensTheSearchPage() {
        Activity home = startLauncher(null);
        TextView search = findText(home.getWindow().getDecorView(), "Search");
        assertTrue(search.isShown());
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(visibleWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/search"));
    }

    /** Starts the manifest's launcher activity as Android would, with the param extra when given. */
    public static Activity startLauncher(String param) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", info);
        launch.setClassName(pkg, info.activityInfo.name);
        if (param != null) {
            launch.putExtra("param", param);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static WebView visibleWebView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = visibleWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
