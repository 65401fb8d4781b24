/*
 * Sets the injected flag of one activity when its context becomes available, choosing the activity
 * class by the byte id given with it. The activity is held untyped and cast only inside the
 * switch, so one listener class serves the ten activity kinds listed there; only that flag is
 * written and nothing else is read.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.filter_analysis.views.FilterAnalysisActivity;
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.insert_matches.views.InsertMatchActivity;
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity;
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views.TodayBulletinActivity;
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.weekly_bulletin.views.WeeklyBulletinActivity;
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.yesterday_bulletin.views.YesterdayBulletinActivity;
import com.veldelix.analizmakinesi.features_am.presentation.features.home_page.my_matches.views.MyMatchesActivity;
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity;
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity;
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.PhoneVerificationActivity;

/**
 * Registered by each Hilt_ activity base; once the activity has a context, it marks the activity
 * injected (kind is the base's activity id). The activities take their dependencies from their
 * view models, so there are no fields to fill here.
 */
public final class ContextAvailableCallback implements OnContextAvailableListener {
    /**
     * Held as Object so the same listener serves every activity kind; its runtime class must match
     * the class that kind names in the switch.
     */
    private final Object activity;
    /**
     * The known ids are 1, 2, 3, 4, 6, 7, 10, 12, 14 and 15; 5, 8, 9, 11, 13 and any other value
     * fall to the default branch.
     */
    private final byte kind;

    public ContextAvailableCallback(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Each case casts before writing, so an id paired with the wrong activity, such as kind 2
        // with a JoinActivity, fails with ClassCastException and leaves the flag unset.
        switch (kind) {
            case 2:
                ((HomeActivity) activity).injected = true;
                break;
            case 4:
                ((JoinActivity) activity).injected = true;
                break;
            case 12:
                ((TodayBulletinActivity) activity).injected = true;
                break;
            case 15:
                ((YesterdayBulletinActivity) activity).injected = true;
                break;
            case 14:
                ((WeeklyBulletinActivity) activity).injected = true;
                break;
            case 10:
                ((PhoneVerificationActivity) activity).injected = true;
                break;
            case 6:
                ((MatchDetailsActivity) activity).injected = true;
                break;
            case 1:
                ((FilterAnalysisActivity) activity).injected = true;
                break;
            case 3:
                ((InsertMatchActivity) activity).injected = true;
                break;
            case 7:
                ((MyMatchesActivity) activity).injected = true;
                break;
            default:
                // An unknown id is reported only here, when the context arrives, not when the
                // listener is constructed.
                throw new IllegalStateException("No activity with id " + kind);
        }
    }
}
