package webmodel;

/**
 * What the personal page shows: its title.
 */
public class PersonalModel {
    public String title;

    public PersonalModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
