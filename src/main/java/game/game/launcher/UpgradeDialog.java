/*
 * When run, shows an upgrade alert, so it must run on the UI thread. OK opens SdkConfig's forceUrl
 * in a viewing app and ends the process. Cancel, offered only for a non-forced upgrade, resumes
 * launching through owner.startLaunch().
 */
package game.game.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wuh.xiaj.aqaer.catap.R;

import game.sdk.common.factory.SdkConfig;
import launcher.core.launch.LaunchLogic;

public class UpgradeDialog implements Runnable {
        public final LaunchLogic owner;
        public final Context context;
        public final boolean forceUpgrade;
        public UpgradeDialog(LaunchLogic owner, Context context, boolean force) {
            this.owner = owner;
            this.context = context;
            this.forceUpgrade = force;
        }

        @Override
        public void run() {

            AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(R.string.alert)
                    .setMessage(R.string.upgrade_force)
                    .setIcon(android.R.drawable.ic_dialog_info);
            b.setPositiveButton(R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final Uri uri = Uri.parse(SdkConfig.Holder.instance.forceUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    owner.activity.startActivity(intent);
                    // Ends the process right after the viewer intent starts, so launching does not
                    // continue past an accepted upgrade.
                    System.exit(0);
                }
            });
            // Cancel is offered only for a non-forced upgrade. startLaunch() then runs on a new
            // thread, off the UI thread.
            if (!forceUpgrade) {
                b.setNegativeButton(R.string.cancel, new AlertDialog.OnClickListener(){
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                owner.startLaunch();
                            }
                        }).start();
                    }
                });
            }
            // AlertDialog.Builder leaves the dialog cancelable by default, so Back can close it
            // without running either listener.
            b.show();
        }
    }
