package reader;

/**
 * Chapter data the bonus panel keeps: the chapter's extra JSON and the reader's login state
 * (-1 for a guest).
 */
public class BonusData {
    public String extraJson;
    public int loginState;

    public BonusData(String extraJson, int loginState) {
        this.extraJson = extraJson;
        this.loginState = loginState;
    }
}
