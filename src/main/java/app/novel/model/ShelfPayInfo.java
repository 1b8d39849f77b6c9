package app.novel.model;

import java.io.Serializable;

/**
 * The shelf's pay popup from the shelfget reply: texts, button, up to three covers and the VIP
 * command.
 */
public class ShelfPayInfo extends BundleMeta implements Serializable {
    public boolean isVip;
    public boolean cleanY;
    public String btnText;
    public String content;
    public String title;
    public int count;
    public String vipCmd;
    public String cover1;
    public String cover2;
    public String cover3;
}
