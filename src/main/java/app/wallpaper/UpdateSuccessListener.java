/*
 * Success callback for a Play in-app update query that receives the AppUpdateInfo and may start an
 * immediate update flow on ActivityMain's appUpdateManager. Mode 0 resumes an immediate update
 * that the app had already started. Any other mode starts one only when an update is available and
 * the immediate type is allowed. The flow's result returns to the activity under
 * UPDATE_REQUEST_CODE.
 */
package app.wallpaper;

import android.content.IntentSender;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateSuccessListener implements OnSuccessListener {
    public final ActivityMain activity;
    public final int mode;
    public UpdateSuccessListener(ActivityMain activity,int mode) {
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void onSuccess(Object object) {
        switch(mode) {
            case 0: {
                // The cast holds only when the task this listens to yields an AppUpdateInfo; any
                // other result throws ClassCastException.
                AppUpdateInfo appUpdateInfo=(AppUpdateInfo)object;
                if(appUpdateInfo.updateAvailability()==UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,activity,ActivityMain.UPDATE_REQUEST_CODE);
                    }catch(IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                AppUpdateInfo appUpdateInfo=(AppUpdateInfo)object;
                // Any other availability, such as no update, ends the call without starting a
                // flow.
                if(appUpdateInfo.updateAvailability()==UpdateAvailability.UPDATE_AVAILABLE) {
                    // Starts the flow only when the info allows an immediate update.
                    boolean immediateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                    if(immediateAllowed) {
                        try {
                            activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,activity,ActivityMain.UPDATE_REQUEST_CODE);
                        }catch(IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
        }
    }
}
