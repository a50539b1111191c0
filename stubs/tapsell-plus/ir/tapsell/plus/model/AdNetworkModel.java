// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.AdNetworkModel (not served): one network of the
// ad-network list, with its ids (Gson).
package ir.tapsell.plus.model;

public class AdNetworkModel {
    private AdNetworkEnum name;
    private Params params;

    public AdNetworkEnum getName() {
        return name;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String id;
        private String signature;
        private String key;

        public String getId() {
            return id;
        }

        public String getSignature() {
            return signature;
        }

        public String getKey() {
            return key;
        }
    }
}
