/*
 * Runs the base HttpAsyncTask request unchanged, passing the doInBackground arguments straight to
 * the superclass.
 */
package ads.network;

import java.util.Map;

public class DefaultHttpTask extends HttpAsyncTask {

    public DefaultHttpTask(ResponseListener listener) {
        super(listener);
    }

    @Override
    public Map<String, String> doInBackground(Map<String, String>... params) {
        return super.doInBackground(params);
    }
}
