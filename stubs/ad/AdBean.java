// Stand-in for the ad SDK's ad bean (ad.AdBean) carried by an ad response; callers only hold it.
package ad;

import java.io.Serializable;

public class AdBean implements Serializable {
}
