/*
 * Paint subclass whose constructors can preset a Porter-Duff transfer mode, for example
 * PorterDuff.Mode.CLEAR, next to the usual flag bits.
 */
package app.novel.draw;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XferPaint extends Paint
{
    public XferPaint()
    {
    }

    public XferPaint(int flags)
    {
        super(flags);
    }

    public XferPaint(int flags, PorterDuff.Mode mode)
    {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XferPaint(PorterDuff.Mode mode)
    {
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Overridden with an empty body, so calls here leave the paint's text locales unchanged.
     */
    @Override
    public void setTextLocales(LocaleList value) {
    }

}
