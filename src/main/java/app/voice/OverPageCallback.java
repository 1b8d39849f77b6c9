/*
 * On success, casts the response to OverPageResult, passes it to page.a and stores it in the
 * page's e field.
 */
package app.voice;

import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;

import callback.SuccessCallback;

public class OverPageCallback extends SuccessCallback {

    public final com.xlx.speech.n.b_2 page;

    public OverPageCallback(com.xlx.speech.n.b_2 page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object overPageResult) {
        // Any other result type throws ClassCastException here.
        OverPageResult result = (OverPageResult) overPageResult;
        page.a(result);
        com.xlx.speech.l.c_2 overPage = page;
        overPage.e = result;
        // getClass() only dereferences h.d, so a null h or d throws NullPointerException.
        overPage.h.d.getClass();
    }
}
