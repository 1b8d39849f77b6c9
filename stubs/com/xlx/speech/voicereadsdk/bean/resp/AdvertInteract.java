// Stands in for the outside voice-ad SDK (com.xlx.speech): the interactions of an ad and the keywords that complete each.
package com.xlx.speech.voicereadsdk.bean.resp;

import java.util.ArrayList;
import java.util.List;

public class AdvertInteract {
    public List<Interact> interacts = new ArrayList<Interact>();
    public int needTimes;

    public List<Interact> getInteracts() {
        return interacts;
    }

    public int getNeedTimes() {
        return needTimes;
    }

    public static class Interact {
        public List<String> keywords = new ArrayList<String>();

        public List<String> getKeywords() {
            return keywords;
        }
    }
}
