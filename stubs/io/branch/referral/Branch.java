// Stand-in for Branch deep-link attribution (io.branch.referral.Branch): a link opened with query
// parameters resolves to those parameters (its data); any other session start reports a BranchError.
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
        private Uri data;

        InitSessionBuilder() {}

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /**
         * Both callbacks run before init() returns; the library calls back later, once its server
         * has answered.
         */
        public void init() {
            if (callback != null && data != null && data.getQuery() != null) {
                JSONObject params = new JSONObject();
                try {
                    for (String name : data.getQueryParameterNames()) params.put(name, data.getQueryParameter(name));
                    params.put("~referring_link", data.buildUpon().clearQuery().build().toString());
                    params.put("+clicked_branch_link", true);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onInitFinished(params, null);
            } else if (callback != null) {
                // The library reports an app open without a link as params with
                // +clicked_branch_link false and no error.
                callback.onInitFinished(null, new BranchError("Branch is not available", BranchError.ERR_NOT_AVAILABLE));
            }
        }
    }
}
