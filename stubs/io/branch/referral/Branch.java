// Stand-in for Branch deep-link attribution (io.branch.referral.Branch): no link is ever resolved,
// so every session start reports a BranchError.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private Branch() {}

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) { return new InitSessionBuilder(); }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;

        InitSessionBuilder() {}

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) { return this; }

        public void init() {
            if (callback != null) {
                callback.onInitFinished(null, new BranchError("Branch is not available", BranchError.ERR_NOT_AVAILABLE));
            }
        }
    }
}
