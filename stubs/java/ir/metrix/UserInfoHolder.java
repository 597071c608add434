/* Stand-in for the unserved Metrix analytics SDK: holds the app secret that signs the SDK's requests. */
package ir.metrix;

/**
 * The app's signing secret, if the SDK was set up with one. Requests are signed only when it is.
 */
public class UserInfoHolder {

    private final AppSecret appSecret;

    /**
     * Creates the holder.
     *
     * @param appSecret the app secret, or null for an unsigned SDK
     */
    public UserInfoHolder(AppSecret appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * Tells whether requests are signed.
     *
     * @return true when an app secret is set
     */
    public boolean isSigned() {
        return appSecret != null;
    }

    /**
     * Returns the app secret.
     *
     * @return the secret, or null for an unsigned SDK
     */
    public AppSecret getAppSecret() {
        return appSecret;
    }

    /**
     * An app secret: its id and four numeric parts.
     */
    public static final class AppSecret {

        private final long secretId;
        private final long first;
        private final long second;
        private final long third;
        private final long fourth;

        /**
         * Creates a secret.
         *
         * @param secretId the secret's id
         * @param first first part
         * @param second second part
         * @param third third part
         * @param fourth fourth part
         */
        public AppSecret(long secretId, long first, long second, long third, long fourth) {
            this.secretId = secretId;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        /** @return the secret's id */
        public long getSecretId() {
            return secretId;
        }

        /** @return the first part */
        public long getFirst() {
            return first;
        }

        /** @return the second part */
        public long getSecond() {
            return second;
        }

        /** @return the third part */
        public long getThird() {
            return third;
        }

        /** @return the fourth part */
        public long getFourth() {
            return fourth;
        }
    }
}
