/*
 * Holds one tab's label and position and its style values. The constructor calls setStyle, which
 * stores resource ids in the color and padding fields, not resolved colors or pixel sizes.
 */
package app.tabview;

import android.content.Context;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * 单个tab实体类,与AdapterView中的item类似
 */
public class TabItem {
    public CharSequence label;//tab 中显示的文字
    public TextView textView;
    public int position;//在ReaderPagerTabHost的位置
    public int selectedColor;//选中颜色
    public int normalColor;//正常颜色
    public int disabledColor;//不可点击颜色
    public int padding;//左右的padding
    public TabItem(int position, CharSequence text, Context context) {
        this.label = text;
        this.position = position;
        setStyle();
    }

    /**
     * Final, so the constructor's call cannot reach a subclass override; callers must resolve
     * these ids through Resources before using them.
     */
    public final void setStyle(){
        normalColor = R.color.ff999999;
        selectedColor = R.color.ee6420;
        disabledColor = R.color.ff666666;
        padding = R.dimen.dimen_20dp;
    }
}
