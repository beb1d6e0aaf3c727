// Stand-in for Firebase Analytics, an outside service. Its Maven package comes only with a tree of
// Play services AARs that this build does not link. It records nothing; it only lets the
// activities that ask for it run.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        // Ignores the context, which Firebase uses to start its analytics.
        return INSTANCE;
    }
}
