// Stands in for the outside voice-ad SDK (com.xlx.speech): the live-video screen its live pages run in.
package com.xlx.speech.activity;

import com.xlx.speech.host.AdContainer;

public class ActivityContext extends AdContainer {
}
