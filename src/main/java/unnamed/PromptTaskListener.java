/*
 * Handles task completion for Play Services tasks, choosing a handler by a kind byte; target,
 * argument and receiver hold that handler's inputs. Kinds 0 and 1 pass the task to
 * FirestoreChannel helpers, and the default branch passes it to StorageTask.a. Kind 3 drives an
 * in-app confirmation flow. On success it may launch a dialog activity, then chains a
 * ContextTaskListener. On failure it records in shared preferences when the prompt happened and
 * the analysis count at that time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.firestore.remote.FirestoreChannel;
import com.google.firebase.storage.StorageTask;

public final class PromptTaskListener implements OnCompleteListener {
    /**
     * Selects the onComplete branch. The generic constructor takes it from the caller, while the
     * StorageTask constructor fixes it at 4, which no case matches, so that listener lands in
     * default.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;
    public final Object receiver;

    /**
     * Unlike the generic constructor, this one puts the continuation in argument and the
     * completion source in receiver, matching the casts in the default branch.
     */
    public PromptTaskListener(StorageTask target, Continuation argument, TaskCompletionSource receiver) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        byte kind = this.kind;
        Object receiver = this.receiver;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                FirestoreChannel.b((FirestoreChannel) target, (TaskCompletionSource) receiver, argument, task);
                return;
            case 1:
                FirestoreChannel.a((FirestoreChannel) target, (FirestoreChannel.StreamingListener) receiver, argument, task);
                return;
            // Case 2, the market's Google sign-in's end, is signInCompleted in MarketActivity.kt.
            case 3:
                // Kind 3 expects target to be an ActivityHolder that supplies the Handler,
                // receiver the Activity that launches the dialog, and argument the Context used
                // for preferences.
                ActivityHolder activityHolder = (ActivityHolder) target;
                Activity activity2 = (Activity) receiver;
                Context context = (Context) argument;
                if (task.isSuccessful()) {
                    ConsentResult consentResult = (ConsentResult) task.getResult();
                    Task forResult;
                    // An already-confirmed result completes at once with null and skips the
                    // dialog, so both paths reach the same ContextTaskListener below.
                    if (((ConsentResultState) consentResult).alreadyConfirmed) {
                        forResult = Tasks.forResult(null);
                    } else {
                        // Show the confirmation dialog and complete once its result arrives
                        Intent intent = new Intent(activity2, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((ConsentResultState) consentResult).confirmationIntent);
                        intent.putExtra("window_flags",
                                activity2.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        Handler handler = (Handler) activityHolder.handler;
                        // The result receiver gets this source and the holder's Handler, so
                        // forResult is the source's task rather than an already-finished one.
                        intent.putExtra("result_receiver", new CompletionResultReceiver(handler, source, (byte) 0));
                        activity2.startActivity(intent);
                        forResult = source.getTask();
                    }
                    forResult.addOnCompleteListener(new ContextTaskListener(context, (byte) 2));
                    return;
                }
                // On failure the prompt is still recorded: last_prompt_date gets the current epoch
                // milliseconds, and analysis_count_at_last_prompt copies analysis_count, which is
                // 0 if it was never stored.
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_usage_preferences", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("last_prompt_date", System.currentTimeMillis());
                edit.apply();
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_usage_preferences", 0);
                // Each value uses its own editor and apply(), so the two writes are committed
                // separately, not as one atomic edit.
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putInt("analysis_count_at_last_prompt", context.getSharedPreferences("app_usage_preferences", 0).getInt("analysis_count", 0));
                edit2.apply();
                return;
            default:
                StorageTask.a((StorageTask) target, (Continuation) argument, (TaskCompletionSource) receiver, task);
                return;
        }
    }

    public PromptTaskListener(Object target, Object receiver, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.receiver = receiver;
        this.argument = argument;
    }
}
