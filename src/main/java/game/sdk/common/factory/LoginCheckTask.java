/*
 * Verifies an SDK login against the game server on a background thread, started by PpSdkBridge
 * after the SDK reports success. It joins the login params and the device fields from
 * SdkFactory.buildHeaders into one query, fetches it through ResourceReader, and keeps the
 * response in factory.loginResult. A null response or a nonzero code queues an alert on the UI
 * thread whose cancel ends the process; otherwise MainActivity.onLoginChecked is called.
 */
package game.sdk.common.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.shengjing.game.MainActivity;
import com.wuh.xiaj.aqaer.catap.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import launcher.core.logic.ResourceReader;

public class LoginCheckTask implements Runnable {
    public final SdkFactory factory;
    /**
     * Raw map whose keys and values are cast to String while the query is built; PpSdkBridge fills
     * it with uid and sessionToken.
     */
    public final HashMap params;

    public LoginCheckTask(SdkFactory factory, HashMap params) {
        this.factory = factory;
        this.params = params;
    }

    public void run() {
        // 进行登录认证
        StringBuffer paramStr = new StringBuffer();
        // Each entry becomes key=value&, and HashMap order is unspecified, so the order of
        // parameters can vary between runs. Example: uid=a and sessionToken=b give
        // uid=a&sessionToken=b& before the header fields.
        for (Object object : this.params.entrySet()) {
            Map.Entry elem = (Map.Entry) object;
            paramStr.append((String) elem.getKey()).append("=").append((String) elem.getValue()).append("&");
        }
        HashMap<String, String> headers = this.factory.buildHeaders();
        for (Map.Entry<String, String> elem : headers.entrySet()) {
            paramStr.append(elem.getKey()).append("=").append(elem.getValue()).append("&");
        }
        // The trailing & left by the loops joins directly onto os=Android, so the query ends with
        // os=Android&sdk= followed by SdkFactory.sdkVersion.
        String apiUrl = String.format("%s/loginchecknative?%sos=Android&sdk=%s",
                factory.config.getHostWithAltPort(),
                paramStr.toString(),
                SdkFactory.sdkVersion);
        // the query carries the session token, so only the path is logged
        Log.d("SdkFactory", "url:" + apiUrl.substring(0, apiUrl.indexOf('?')));
        String resultString = ResourceReader.fetchWithRetry(apiUrl,true);
        // Stored before any check, so factory.loginResult holds the server text even when the code
        // turns out nonzero.
        this.factory.loginResult = resultString;
        Log.d("SdkFactory", "resultString:" + this.factory.loginResult);

        // After the alert is queued this path returns, so onLoginChecked is not reached.
        if (this.factory.loginResult == null) {
            // A null fetch result is treated as a network failure, and loginResult is reset so it
            // is not left null.
            this.factory.loginResult = "";
            // Dialogs have to be built on the UI thread, while this task runs on its own thread.
            this.factory.activity.runOnUiThread(new Runnable() {
                public void run() {
                    String alertMsg = factory.activity.getString(R.string.check_network);
                    AlertDialog.Builder errorDialog = new AlertDialog.Builder(factory.activity).setTitle("Alert");
                    errorDialog.setMessage(alertMsg);
                    // No buttons are set on this dialog, so cancelling it, for example with Back,
                    // is the way out, and that ends the whole process.
                    errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            System.exit(0);
                        }
                    });
                    AlertDialog alert = errorDialog.create();
                    alert.show();
                }
            });
            return;
        } else {
            try {
                JSONObject json = new JSONObject(this.factory.loginResult);
                int respCode = json.getInt("code");
                if (respCode != 0) {
                    this.factory.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                AlertDialog.Builder errorDialog = new AlertDialog.Builder(factory.activity).setTitle("Alert");
                                // Shows the server's msg text; if msg is missing, getString
                                // throws, the inner catch prints it, and no dialog appears.
                                errorDialog.setMessage(json.getString("msg"));
                                errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public void onCancel(DialogInterface dialog) {
                                        System.exit(0);
                                    }
                                });
                                AlertDialog alert = errorDialog.create();
                                alert.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 登录认证完成
        Activity activity = this.factory.activity;
        if ((activity != null) && (activity instanceof MainActivity)) {
            ((MainActivity)activity).onLoginChecked();
        }
    }
}
