// Stand-in for a repackaged (obfuscated) androidx NotificationCompat served only inside the
// maker's AAR: its Builder wraps android.app.Notification.Builder under the short names the code
// calls (a/b/c/d).
package androidx.novel.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static class Builder {
        public final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        /** Sets the time shown (when). */
        public Builder a(long when) {
            builder.setWhen(when);
            return this;
        }

        /** Sets the priority. */
        @SuppressWarnings("deprecation")
        public Builder a(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Sets the custom content view. */
        @SuppressWarnings("deprecation")
        public Builder a(RemoteViews views) {
            builder.setContent(views);
            return this;
        }

        /** Sets the intent sent on a tap. */
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Builds the notification. */
        public Notification a() {
            return builder.build();
        }

        /** Sets the small icon. */
        public Builder b(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Sets the title. */
        public Builder b(String title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Sets the text. */
        public Builder c(String text) {
            builder.setContentText(text);
            return this;
        }

        /** Sets the ticker. */
        @SuppressWarnings("deprecation")
        public Builder d(String ticker) {
            builder.setTicker(ticker);
            return this;
        }
    }
}
