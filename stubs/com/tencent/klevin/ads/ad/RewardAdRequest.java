// Stand-in for the Klevin ad SDK's RewardAdRequest and its builder.
package com.tencent.klevin.ads.ad;

public class RewardAdRequest {
    public final long posId;
    public final int adCount;
    public final int timeOut;
    public final boolean mute;
    public final int rewardTime;

    RewardAdRequest(Builder b) {
        this.posId = b.posId;
        this.adCount = b.adCount;
        this.timeOut = b.timeOut;
        this.mute = b.mute;
        this.rewardTime = b.rewardTime;
    }

    public static class Builder {
        long posId;
        int adCount = 1;
        int timeOut;
        boolean mute;
        int rewardTime;

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder autoMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setRewardTime(int rewardTime) {
            this.rewardTime = rewardTime;
            return this;
        }

        public RewardAdRequest build() {
            return new RewardAdRequest(this);
        }
    }
}
