// Stands in for the host menu library's MenuContentAdapter (the adapter of a popup menu's items); callers only pass it along.
package com.baidu.android.common.menu;

public class MenuContentAdapter {
}
