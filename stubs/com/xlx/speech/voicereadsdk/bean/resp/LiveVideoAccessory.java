// Stands in for the outside voice-ad SDK (com.xlx.speech): the goods shown as a pendant in a live video.
package com.xlx.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

public class LiveVideoAccessory implements Serializable {
}
