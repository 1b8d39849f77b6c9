/*
 * The states a page can be in: layout progress (Empty, Preparing, Ready), failure reasons, and
 * special page kinds such as ads, banners, recommendations and loading indicators.
 */
package io;

public enum PageState {

    UNKNOWN,
    Empty,//空页,初始状态
    Ready, //准备好,准备完毕
    Preparing,//准备中
    Failed_Data,//失败_数据
    Failed_Site,
    Failed_LastPage,//失败_最后一页
    Failed_Login,//失败_登录
    Failed_Pay,//失败_支付
    Failed_Introduce,
    AD,//广告
    UNSHELVE,//下架
    OPERATE_BANNER,
    BOOKS_RECOMMEND,
    CHAPTER_TITLE_HAS_FILTER,
    BOOK_TAIL_THANKS,
    LOADING_BOTTOM,
    LOADING_TOP,
    LOADING_BOTTOM_ERROR,
    LOADING_TOP_ERROR,
    CHAPTER_END_COMMENT;
    private PageState() {
    }
}
