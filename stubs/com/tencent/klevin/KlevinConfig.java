// Stand-in for the Klevin ad SDK's KlevinConfig and its builder.
package com.tencent.klevin;

public class KlevinConfig {
    public final String appId;
    public final boolean debugMode;
    public final KlevinCustomController customController;

    KlevinConfig(Builder builder) {
        this.appId = builder.appId;
        this.debugMode = builder.debugMode;
        this.customController = builder.customController;
    }

    public static class Builder {
        String appId;
        boolean debugMode;
        KlevinCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder customController(KlevinCustomController controller) {
            this.customController = controller;
            return this;
        }

        public KlevinConfig build() {
            return new KlevinConfig(this);
        }
    }
}
