/*
 * Holds four fixed strings in one shared instance; getInstance creates it on the first call and
 * returns that same object while the static field stays set.
 */
package app.install;

public class ConfigStrings {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public static ConfigStrings instance;

    public static ConfigStrings getInstance(){
        if (instance == null){
            instance = new ConfigStrings();
        }
        return instance;
    }

    public ConfigStrings(){
        first = "123234156643";
        second = "d2323f345";
        third = "23d354t";
        fourth = "t46gre4f34";
    }
}
