// Stand-in for the novel adapter's app-framework action bar (maker's library, served only as an
// AAR): only its title templates are used, to pick the BdActionBar template.
package com.baidu.searchbox.noveladapter.appframework;

public class NovelActionBar {
    public enum TitleTemplate {
        BALCK_TITLE_TEMPLATE,
        WHITE_TITLE_TEMPLATE
    }
}
