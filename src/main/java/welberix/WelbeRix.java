package welberix;

/**
 * A shelf group (a row of novelshelfgroup). gidList holds the gids of its books separated by ";".
 * The group list reads the same values as name (groupName), label (groupDesc), tags (gidList) and
 * updateTime (editTime); NovelWelbeRixManager.getGroups/getGroup fill those.
 */
public class WelbeRix {
    public String groupId;
    public String uid;
    public String gidList;
    public String groupName;
    public String groupDesc;
    public long createTime;
    public long editTime;

    public String name;
    public String label;
    public String tags;
    public long updateTime;

    @Override
    public String toString() {
        return "WelbeRix[groupId=" + groupId + ", uid=" + uid + ", gidList=" + gidList + ", groupName=" + groupName
                + ", groupDesc=" + groupDesc + ", createTime=" + createTime + ", editTime=" + editTime + "]";
    }
}
