// Stands in for the outside voice-ad SDK (com.xlx.speech): the live figures of a live-video ad (downloads, viewers, last viewer).
package com.xlx.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

public class LiveVideoDataInfo implements Serializable {
    public NumMap numMap = new NumMap();

    public NumMap getNumMap() {
        return numMap;
    }

    public static class NumMap implements Serializable {
        public int downloadNum;
        public int userNum;
        public String lastUser;

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getUserNum() {
            return userNum;
        }

        public String getLastUser() {
            return lastUser;
        }
    }
}
