// Stand-in for io.branch.referral.Branch (Branch deep-link attribution, an ad service; the served
// SDK needs Huawei's ads referrer library, which no registry here serves, and fails when a session
// starts without it). A session reads the link the activity was opened with: the query parameters
// of its URI become the referring parameters handed to the callback on the main thread.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class Branch {

    private static Branch instance;

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            Uri uri = data != null ? data : activity.getIntent() == null ? null : activity.getIntent().getData();
            JSONObject params = new JSONObject();
            BranchError error = null;
            try {
                params.put("+clicked_branch_link", uri != null);
                if (uri != null && uri.isHierarchical()) {
                    for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
                }
            } catch (JSONException e) {
                error = new BranchError(e.getMessage());
            }
            BranchReferralInitListener listener = callback;
            if (listener == null) return;
            JSONObject result = params;
            BranchError failure = error;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(result, failure));
        }

        public void reInit() {
            init();
        }
    }
}
