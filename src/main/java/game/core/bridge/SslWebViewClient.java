package game.core.bridge;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.dialog.compat.CompatAlertDialog;

import game.game.launcher.GameLauncher;

public class SslWebViewClient extends WebViewClient {
    public final GameLauncher activity;

    public SslWebViewClient(GameLauncher activity) {
        super();
        this.activity = activity;
    }

    /**
     * Blocks navigation to local .js files.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Below Lollipop this overload returns false for every URL, so all loads go ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            if (url.startsWith("file://") && url.endsWith(".js")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url.startsWith("file://") && url.endsWith(".js");
    }

    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
        // The dialog is shown on the launcher's host activity, and each choice settles the pending
        // load: Continue calls proceed, while Cancel or Back calls cancel.
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(activity.activity);
        builder.params.mTitle = "ssl error";
        builder.params.mPositiveButtonText = "Continue";
        builder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dio, int which) {
                handler.proceed();
            }
        };
        builder.params.mNegativeButtonText = "Cancel";
        builder.params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dio, int which) {
                handler.cancel();
            }
        };
        builder.params.mOnKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on key-up stops one Back press from cancelling twice, once on
                // key-down and once on key-up; returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        };
        builder.create().show();
    }
}
