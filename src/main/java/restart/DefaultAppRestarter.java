/*
 * Restarts the app process. It shows a restarting toast, finds this package's activity that
 * answers MAIN with the DEFAULT category, and asks ProcessPhoenix to launch that activity in a new
 * process. It then finishes the calling activity, if there is one, and exits the current process.
 */
package restart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import app.utils.AppUtilsKt;

import com.telmeto.swirlwalls.R;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.ArrayList;
import java.util.Arrays;

import messages.MessageBuilder;

import strings.StringRepository;

import messages.MessageUtils;
import text.Strings;

/**
 * Provides the default implementation of {@link AppRestarter}
 */
public final class DefaultAppRestarter implements AppRestarter {

    public final StringRepository stringRepository;

    public DefaultAppRestarter(StringRepository stringRepository) {
        this.stringRepository = stringRepository;
    }

    @Override
    public void restart(Context context) {
        StringRepository repository = stringRepository;
        MessageBuilder message = repository.getMessageBuilder(R.string.restarting_app);
        // Fills the app_name placeholder of the restarting_app string.
        message.put("app_name", repository.appInfo.getName());
        AppUtilsKt.showToast(context, MessageUtils.format(message), false, 2);
        // Relaunch this package's DEFAULT launcher activity through ProcessPhoenix in a fresh process
        Intent[] intents = new Intent[1];
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addFlags(268468224);
        intent.addCategory("android.intent.category.DEFAULT");
        String packageName = context.getPackageName();
        // The query can return activities of other packages; only the first one whose package
        // equals this app's is used, and the method leaves right after it.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.packageName.equals(packageName)) {
                intent.setComponent(new ComponentName(packageName, activityInfo.name));
                intents[0] = intent;
                Intent phoenixIntent = new Intent(context, ProcessPhoenix.class);
                phoenixIntent.addFlags(268435456);
                phoenixIntent.putParcelableArrayListExtra("phoenix_restart_intents", new ArrayList<>(Arrays.asList(intents)));
                // ProcessPhoenix has to be started before the exit below, because the exit ends
                // this process.
                context.startActivity(phoenixIntent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                // Ends the whole process with status 0, so the return after it is never reached in
                // practice.
                Runtime.getRuntime().exit(0);
                return;
            }
        }
        // Reached only when no activity of this package handles MAIN with DEFAULT, for example
        // when an activity's filter declares only the LAUNCHER category.
        throw new IllegalStateException(Strings.concat("Unable to determine default activity for ", packageName,
                ". Does an activity specify the DEFAULT category in its intent filter?"));
    }
}
