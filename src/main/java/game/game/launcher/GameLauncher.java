/*
 * Sets up the game's launch screen and hosts the game in either a native engine view or a WebView,
 * chosen by whether the SDK is allowed. The constructor reads the shared SdkConfig, creates the
 * SdkFactory and decodes the bundled version config. It then either builds a login screen and
 * starts the SDK login, or calls showGame at once. showGame loads gameUrl into the view that was
 * built and lays a background and a spinner over it. Game script reaches back through the
 * registered engine interfaces or the JsBridge methods, and JsBridge.startGame answers the page
 * with a Base64 JSON payload of version, login and client settings.
 */
package game.game.launcher;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanvevex.paysdk.GamiPlaySDKManager;
import com.lanvevex.paysdk.loader.LifecycleDispatcher;
import com.shengjing.game.MainActivity;
import com.wuh.xiaj.aqaer.catap.R;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;

import game.core.bridge.ContactCallback;
import game.core.bridge.GiveLikeCallback;
import game.core.bridge.PayMessageCallback;
import game.core.bridge.RefreshCallback;
import game.core.bridge.SslWebViewClient;
import game.sdk.common.factory.SdkBridge;
import game.sdk.common.factory.SdkConfig;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.gami.ActivityHolder;
import game.sdk.common.factory.gami.PpSdkBridge;
import launcher.compat.helper.strings.StringUtils;
import launcher.core.logic.ChangeViewCallback;
import launcher.core.logic.LanguageCallback;
import launcher.core.logic.LoginClickListener;
import launcher.core.logic.RemoveViewsRunnable;
import launcher.core.logic.ReportCallback;
import launcher.core.logic.ResourceReader;
import launcher.core.logic.StartGameCallback;

public class GameLauncher {

    public Activity activity;
    public SdkConfig gameConfig;
    public SdkFactory sdk;
    public FrameLayout rootLayout;
    public ProgressBar loadingBar;
    public ImageView backgroundImage;
    public Button loginButton;


    /**
     * Plain text decoded in the constructor from the asset game/vc. It stays null when that asset
     * can't be read, and startGame adds it to its payload only if it parses as a JSON object.
     */
    public String versionConfig;


    public int variant = 0;

    /**
     * Entry URL taken from gameConfig.getBaseUrl(), set in the constructor and again in showGame.
     * toBaseUrl turns it into the cached folder name that buildVersion reads from.
     */
    public String gameUrl;
    /**
     * The constructor creates only one of egretView and webView, chosen by useEgret.
     * addLoadingViews and showGame test egretView for null to pick their path.
     */
    public EgretNativeAndroid egretView;
    public WebView webView;
    /**
     * Read from the launching intent's "preloadPath" extra, so it is null when the extra is
     * missing. buildVersion puts it in front of the cached folder, and the engine config gets it
     * as its preload path.
     */
    public String preloadPath;
    public String gameId;
    public int configId = 0;
    /**
     * True when gameConfig.isSdkAllowed() is false, which makes the constructor build the engine
     * view instead of the WebView.
     */
    public boolean useEgret;

    public long lastClickTime = 0;

    /**
     * Builds "base.resource" from two version files under preloadPath + toBaseUrl(gameUrl),
     * falling back to bundled assets. When readFile throws, the defaults "100" and "10000" are
     * used and the assets are not tried. Only a null or empty read falls through to
     * game/base.version or game/resource.version. If both reads throw, the result is "100.10000".
     * If an empty read is followed by a failed asset read, that part stays empty, giving for
     * example ".10000".
     */
    public static String buildVersion(GameLauncher instance) {
        String baseVer = "";
        String fullBase = instance.preloadPath + instance.toBaseUrl(instance.gameUrl);
        try {
            baseVer = ResourceReader.readFile(fullBase + "/base.version");
        } catch (Exception e) {
            Log.d("MainLogic", "no res base version file!");
            baseVer = "100";
        }

        if (baseVer == null || baseVer.equals("")) {
                try {
                    InputStream is = instance.activity.getAssets().open("game/base.version");
                    baseVer = ResourceReader.readStreamAsString(is);
                } catch (Exception e) {
                    Log.d("MainLogic", "no base version file!");
                }
        }

        String resVer = "";
        try {
            resVer = ResourceReader.readFile(fullBase + "/resource.version");
        } catch (Exception e) {
            Log.d("MainLogic", "no res version file!");
            resVer = "10000";
        }

        if (resVer == null || resVer.equals("")) {
            try {
                InputStream is = instance.activity.getAssets().open("game/resource.version");
                resVer = ResourceReader.readStreamAsString(is);
            } catch (Exception e) {
                Log.d("MainLogic", "no res version file!");
            }
        }

        return String.format("%s.%s", baseVer, resVer);
    }

    /**
     * Posts to the UI thread, so it may be called from any thread. It does nothing when no login
     * button exists, which is the case when the constructor went straight to showGame. INVISIBLE
     * keeps the button's layout space.
     */
    public void setLoginButtonVisible(final boolean b) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loginButton != null) {
                    loginButton.setVisibility(b?View.VISIBLE:View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Returns null until sdk is set. The constructor uses the holder to forward onCreate to the
     * lifecycle dispatcher.
     */
    public ActivityHolder getGameHandle() {
        if (sdk == null) {
            return null;
        }

        return sdk.activityHolder;
    }

    /**
     * SdkFactory must exist before sendDataType(101), which reads sdk.bridge.
     */
    public GameLauncher(Activity activity, Bundle savedInstanceState) {
        Log.d("MAINACTIVITY___", "on create");

        this.activity = activity;

        gameConfig = SdkConfig.Holder.instance;

        sdk = new SdkFactory(activity, savedInstanceState);
        sendDataType(101);
        // getStringExtra gives null when the extra is absent, and that null is passed on unchanged
        // to the engine config.
        preloadPath = activity.getIntent().getStringExtra("preloadPath");
        try {
            // the version config asset is XOR-encoded with a repeating key
            byte[] bkey = "DragonBall".getBytes("UTF-8");
            // A null buffer leaves versionConfig null. Because XOR with the same key undoes
            // itself, this one loop is the whole decoding step, and any read or charset failure is
            // only printed.
            byte[] buf = ResourceReader.readStreamBytes(activity.getAssets().open("game/vc"));
            if (buf != null) {
                int l = bkey.length;
                for (int i = 0; i < buf.length; ++i) {
                    buf[i] = (byte) (buf[i] ^ bkey[i%l]);
                }
                versionConfig = new String(buf, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        variant = gameConfig.getVariant();
        gameId = gameConfig.gameId;
        configId = gameConfig.configId;
        useEgret = !gameConfig.isSdkAllowed();

        if (useEgret) {
            egretView = new EgretNativeAndroid(activity);
            // Without the needed GL ES support only a toast appears, and the engine view receives
            // none of the settings or interfaces below.
            if (egretView.checkGlEsVersion()) {
                egretView.config.showFPS = false;
                egretView.config.fpsLogTime = -1;
                // Native rendering stays on only when gameConfig.nativeRender is positive; a value
                // of 0 or below disables it.
                egretView.config.disableNativeRender = gameConfig.nativeRender <= 0;
                egretView.config.clearCache = false;
                egretView.config.loadingTimeout = 0;
                egretView.config.preloadPath = preloadPath;
                // Each name is the one the game script calls. Every handler gets this launcher,
                // and most also get sdk.
                egretView.setExternalInterface("changeView", new ChangeViewCallback(this));
                egretView.setExternalInterface("changeLanguage", new LanguageCallback(this, sdk));
                egretView.setExternalInterface("refresh", new RefreshCallback(this, sdk));
                egretView.setExternalInterface("startGame", new StartGameCallback(this, sdk));
                egretView.setExternalInterface("pei", new PayMessageCallback(this, sdk));
                egretView.setExternalInterface("giveLike", new GiveLikeCallback(this, sdk));
                egretView.setExternalInterface("contact", new ContactCallback(this, sdk));
                egretView.setExternalInterface("report2Third", new ReportCallback(this, sdk));
                egretView.setExternalInterface("openURL", new OpenUrlInterface(this));
            } else {
                Toast.makeText(activity, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            }
        } else {
            // JavaScript and DOM storage are enabled for the page. File URLs may be loaded, but
            // pages loaded from file URLs get no script access to other files or origins.
            webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setLoadsImagesAutomatically(true);
            settings.setAllowContentAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setDisplayZoomControls(false);
            settings.setDomStorageEnabled(true);
            settings.setSavePassword(false);
            webView.setBackgroundColor(Color.BLACK);
            WebViewClient client = new SslWebViewClient(this);
            webView.setWebViewClient(client);
            // Page script reaches this object as window.jsbind. Its methods are called on a
            // WebView background thread, which is why they post UI work with runOnUiThread.
            webView.addJavascriptInterface(new JsBridge(), "jsbind");
        }

        // Hands the SDK the same shared config object that the launcher reads.
        sdk.config = gameConfig;
        // The cast requires the bridge to be a PpSdkBridge. Logout settings are copied only when
        // an interface exists.
        if (sdk.bridge != null) {
            PpSdkBridge gameInterface = (PpSdkBridge) sdk.bridge;
            gameInterface.logoutParams = gameConfig.logoutParams;
            gameInterface.logoutUrl = gameConfig.logoutUrl;
        }

        // Set here so toBaseUrl and buildVersion have a URL even before showGame runs.
        gameUrl = gameConfig.getBaseUrl();

        String loginCheckHost = gameConfig.getHostWithAltPort();
        // Without a login server or a login-check address, the game view opens at once and no
        // login button exists.
        if (gameConfig.getHostWithPort() != null && !loginCheckHost.equals("")) {
            // Login screen: a full-size background stretched with FIT_XY and a centered button,
            // placed on a red root layout. This layout stays the content view until showGame
            // replaces it.
            rootLayout = new FrameLayout(activity);
            rootLayout.setBackgroundColor(Color.RED);
            activity.setContentView(rootLayout);
            backgroundImage = new ImageView(activity);
            if (gameConfig.getVariant() == 1) {
                backgroundImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bg_xx));
            } else {
                backgroundImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bg));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            backgroundImage.setLayoutParams(params);
            backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
            rootLayout.addView(backgroundImage);

            loginButton = new Button(activity);
            loginButton.setText(R.string.login);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT

            );
            params1.gravity = Gravity.CENTER;
            loginButton.setLayoutParams(params1);
            rootLayout.addView(loginButton);
            // The button starts hidden and appears only after setLoginButtonVisible(true).
            loginButton.setOnClickListener(new LoginClickListener(this));
            setLoginButtonVisible(false);
            if (null != sdk) {
                // The data types sent are 101 at construction, 102 just before sdk.initAndLogin(), and
                // 103 or 104 in showGame.
                sendDataType(102);
                sdk.initAndLogin();
                // Once login has started, the SDK's holder activity, if there is one, receives the
                // onCreate lifecycle event.
                ActivityHolder game = getGameHandle();
                if (game != null) {
                    LifecycleDispatcher.onCreate(game.activity);
                }
            }
        } else {
            showGame();
        }
    }

    /**
     * Sends {"dataType":type}, for example {"dataType":101}. It does nothing if no bridge
     * exists, and failures are printed instead of thrown.
     */
    public final void sendDataType(int type) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("dataType", type);
            SdkBridge sdkInterface = sdk.bridge;
            if (sdkInterface != null) {
                ((PpSdkBridge) sdkInterface).handleRoleData(obj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the background first and the centered indeterminate spinner second, so the spinner
     * draws above the image. It replaces the references in backgroundImage and loadingBar,
     * including the login background. It is called from showGame's UI-thread task after the game
     * view has become the content view.
     */
    public final void addLoadingViews() {
        backgroundImage = new ImageView(activity);
        if (SdkConfig.Holder.instance.getVariant() == 1) {
            backgroundImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bg_xx));
        } else {
            backgroundImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bg));
        }
        if (egretView != null) {
            // In the engine path the overlays go into the engine's root frame layout; otherwise
            // they become child views of the WebView.
            egretView.getRootFrameLayout().addView(backgroundImage);
        } else {
            webView.addView(backgroundImage);
        }

        loadingBar = new ProgressBar(activity);
        loadingBar.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        loadingBar.setLayoutParams(params);
        if (egretView != null) {
            egretView.getRootFrameLayout().addView(loadingBar);
        } else {
            webView.addView(loadingBar);
        }
    }

    // directory part of the url, made usable as a local path
    public final String toBaseUrl(String url) {
        int pos = url.lastIndexOf('/');
        String result = url.substring(0, pos + 1).replaceFirst("://", "/").replace(":", "#0A");
        return result;
    }

    /**
     * May be called from any thread. The data type is sent on the caller's thread, and all view
     * work is posted to the UI thread. Variant 1 sends 103; any other variant sends 104. If the
     * engine fails to initialize, a toast shows, the view is not swapped in and no loading views
     * are added.
     */
    public void showGame() {
        gameUrl = gameConfig.getBaseUrl();
        int dataType = gameConfig.getVariant() == 1 ? 103 : 104;
        sendDataType(dataType);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (egretView != null) {
                    if (!egretView.initialize(gameUrl)) {
                        Toast.makeText(activity, "Initialize native failed.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    activity.setContentView(egretView.getRootFrameLayout());
                } else {
                    webView.loadUrl(gameUrl);
                    activity.setContentView(webView);
                }

                addLoadingViews();
            }
        });

    }

    /**
     * The configured thirdChannel wins whenever it is non-null, even when it is empty. Only null
     * falls back to sdk.channel.
     */
    public final String getThirdChannel() {
        String ret = SdkConfig.Holder.instance.thirdChannel;
        if (ret != null) {
            return ret;
        }

        return sdk.channel;
    }

    public class JsBridge {
        @JavascriptInterface
        public void changeView() {
            Log.d("MainLogic", "changeView get message: ");
            // Posted because view changes must run on the UI thread, not on the JavaScript thread.
            activity.runOnUiThread(new RemoveViewsRunnable(GameLauncher.this));
        }

        @JavascriptInterface
        public void changeLanguage(String lang) {
            Log.d("MainLogic", "changeLanguage get message: " + lang);
            // The language is stored through the SDK first. The game restarts only when the host
            // activity is a MainActivity; otherwise nothing restarts.
            sdk.setLanguage(lang);
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).restartGame();
            }
        }

        @JavascriptInterface
        public void refresh() {
            Log.d("MainLogic", "refresh get message: ");
            if (sdk != null) {
                // When a bridge exists, it is cast to PpSdkBridge and the current account is
                // logged out using the bridge's activity before the restart.
                PpSdkBridge game = (PpSdkBridge) sdk.bridge;
                if (game != null) {
                    GamiPlaySDKManager.logoutCurrentAccount(game.activity);
                }
            }

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).restartGame();
            }
        }

        @JavascriptInterface
        public void startGame() {
            Log.d("MainLogic", "start game get message: ");
            // The payload can hold version, versionConfig, thirdParams, thirdChannel, language,
            // loginServer and clientParams. loginServer and clientParams appear only when they are
            // set.
            JSONObject param = new JSONObject();
            try {
                param.put("version", buildVersion(GameLauncher.this));
                // An exception anywhere in this block skips the remaining keys, but the partly
                // filled object is still sent. A versionConfig that doesn't parse is only left out.
                if (versionConfig != null) {
                    try {
                        param.put("versionConfig", new JSONObject(versionConfig));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (sdk != null) {
                    // JSONObject.put with a null value removes the key, so a null loginResult
                    // leaves thirdParams out.
                    param.put("thirdParams", sdk.loginResult);
                    param.put("thirdChannel", getThirdChannel());
                    param.put("language", sdk.getLanguage());
                } else {
                    param.put("thirdParams", "");
                    param.put("thirdChannel", "");
                    param.put("language", "");
                }
                if (gameConfig != null) {
                    String server = gameConfig.getHostWithPort();
                    if (server != null) {
                        param.put("loginServer", server);
                    }

                    JSONObject clientParam = gameConfig.clientParams;
                    if (clientParam != null) {
                        // clientParams is added as a JSON string, while versionConfig is nested as
                        // an object.
                        param.put("clientParams", clientParam.toString());
                    }
                }
            }
            catch (Exception e) {
                Log.d("eeee", e.getMessage());
                e.printStackTrace();
            }
            try {
                // NO_WRAP Base64 uses only letters, digits, '+', '/' and '=', so the text fits
                // inside the single-quoted call without escaping. The page receives Base64 of the
                // UTF-8 JSON.
                String encodedParam = Base64.encodeToString(param.toString().getBytes("UTF-8"), Base64.NO_WRAP);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String jsFunc = StringUtils.startBuilder("javascript:startGame('").append(encodedParam).append("')").toString();
                        // evaluateJavascript has to be called on the UI thread, hence the post.
                        // The returned value is ignored and only a log line is written.
                        webView.evaluateJavascript(jsFunc, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                Log.d("MainLogic", "call js start game");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every whitespace character and returns "" for null; for example, " a b\n" becomes
     * "ab".
     */
    public final String stripWhitespace(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("\\s*|\t|\r|\n", "");
    }

}
