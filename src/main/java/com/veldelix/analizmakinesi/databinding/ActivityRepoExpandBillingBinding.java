/*
 * Inflates activity_repo_expand_billing without a parent and looks up its description text and its
 * two subscribe buttons once, so callers get typed views instead of repeated lookups.
 */
package com.veldelix.analizmakinesi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldelix.analizmakinesi.R;

/** The view binding of activity_repo_expand_billing, as the Android build generates it. */
public final class ActivityRepoExpandBillingBinding {
    private final View root;
    public final TextView description1Repo;
    public final Button subscribeMonthsRepo;
    public final Button subscribe6MonthsRepo;

    /**
     * Lookups run once, here; an id absent from the layout leaves its field null rather than
     * failing.
     */
    private ActivityRepoExpandBillingBinding(View root) {
        this.root = root;
        this.description1Repo = root.findViewById(R.id.description1_repo);
        this.subscribeMonthsRepo = root.findViewById(R.id.subscribe_months_repo);
        this.subscribe6MonthsRepo = root.findViewById(R.id.subscribe_6_months_repo);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With a null parent and no attaching, the caller must set getRoot() as the activity's content
     * itself.
     */
    public static ActivityRepoExpandBillingBinding inflate(LayoutInflater inflater) {
        return new ActivityRepoExpandBillingBinding(inflater.inflate(R.layout.activity_repo_expand_billing, null, false));
    }
}
