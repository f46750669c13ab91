/*
 * Holds a single flag, agreePrivacyStatement, set through the Builder; it is false unless set.
 */
package com.vivo.push;

/**
 * Stand-in for the vivo push SDK's configuration; see PushClient.
 */
public class PushConfig {

    final boolean agreePrivacyStatement;

    private PushConfig(boolean agreePrivacyStatement) {
        this.agreePrivacyStatement = agreePrivacyStatement;
    }

    public static class Builder {

        private boolean agreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            agreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(agreePrivacyStatement);
        }
    }
}
