/*
 * Drives the app's startup. loadConfig reads channel properties from assets and fetches
 * XOR-encoded remote settings into the shared SdkConfig through loadRemoteConfig. It then posts an
 * upgrade dialog or calls startLaunch. startLaunch unpacks XOR-encoded zipped assets into a
 * per-server folder under the external files directory and compares local and remote base and
 * resource versions. It downloads base.zip and a patch or all.zip into tmp.zip as needed, then
 * starts MainActivity with the game folder as preloadPath. The fields zipUrl, baseZipUrl, zipSize
 * and downloadSize carry state from startLaunch to installZipUpdate and the progress updates.
 * Network calls block, so this flow runs off the UI thread and posts every view change with
 * runOnUiThread.
 */
package launcher.core.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.shengjing.game.MainActivity;
import com.wuh.xiaj.aqaer.catap.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import game.game.launcher.ProgressUpdater;
import game.game.launcher.UpgradeDialog;
import game.sdk.common.factory.SdkConfig;
import launcher.compat.helper.strings.StringUtils;
import launcher.core.launch.config.AppInfo;
import launcher.core.logic.ResourceReader;
import launcher.core.logic.SetBackgroundRunnable;

import org.json.JSONObject;

public class LaunchLogic {
    /**
     * Expected byte size of base.zip, read from size.json and copied into downloadSize just before
     * that download.
     */
    public int baseSize;
    /**
     * Size of the download in progress, set before each downloadFile call; ProgressUpdater
     * receives this instance together with the running byte count.
     */
    public int downloadSize;
    public LinearLayout launchLayout;
    public ProgressBar progressBar;
    /**
     * URL of the resource archive, a patch or all.zip, fetched after any base.zip; null means no
     * resource download is needed.
     */
    public String zipUrl;
    public int zipSize;
    /**
     * Maps relative image paths to new relative paths, decoded from the game/vc asset; it stays
     * null when that asset is missing or unreadable, and moveImages is then skipped.
     */
    public JSONObject fileMapping = null;
    /**
     * Non-null only when the remote base version is newer; it forces a base.zip download and,
     * through the cleared local resource version, a full resource archive.
     */
    public String baseZipUrl = null;
    /**
     * Holds only a suffix until the constructor prefixes it with the external files directory,
     * giving an absolute path ending in /game/.
     */
    public String gameDirPath = "/game/";
    public String xorKeyText = "DragonBall";
    /**
     * UTF-8 bytes of xorKeyText, used to decode game/vc and every remote settings file; it stays
     * null if encoding throws.
     */
    public byte[] xorKey = null;
    public Activity activity = null;

    public LaunchLogic(Activity act) {
        this.activity = act;
        try {
            this.xorKey = this.xorKeyText.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or malformed game/vc asset is only logged, leaving fileMapping null.
        try {
            AssetManager assetManager = act.getAssets();
            InputStream stream = assetManager.open("game/vc");
            byte[] data = ResourceReader.readStreamBytes(stream);
            if (data != null) {
                xorBytes(data, this.xorKey);
                String dat_str = new String(data, "UTF-8");
                this.fileMapping = new JSONObject(dat_str);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // setContentView must come before findViewById, or the lookups return null and the
        // progress bar calls below throw.
        act.setContentView(R.layout.launch);
        this.launchLayout = (LinearLayout) act.findViewById(R.id.launchUI);
        this.progressBar = (ProgressBar) act.findViewById(R.id.progressBar);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.progressBar.setProgress(0);
        this.gameDirPath = act.getApplicationContext().getExternalFilesDir("") + this.gameDirPath;
    }

    /**
     * Posts the change to the UI thread because callers run on the worker thread; type is a View
     * visibility constant such as View.VISIBLE.
     */
    public final void setProgressVisibility(final int type) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressBar pb = LaunchLogic.this.progressBar;
                if (pb != null) {
                    pb.setVisibility(type);
                }
            }
        });
    }

    /**
     * Downloads one settings file, XOR-decodes it with xorKey, parses it as JSON and copies each
     * key that is present into SdkConfig, leaving absent keys untouched. It returns false only
     * when decoding or parsing throws; a failed download returns true with the config unchanged.
     */
    public final boolean loadRemoteConfig(String url) {
        SdkConfig config = SdkConfig.Holder.instance;
        Log.d("URL:", url);
        byte[] data;
        int blocks = 5;
        int i = 0;
        // The loop makes one attempt: i becomes 1, blocks becomes 5 × 1 = 5, giving a 5000 ms
        // timeout, and the next pass stops because i >= 1. An exception whose message is "404"
        // also leaves the loop, without a stack trace.
        while (true) {
            data = null;
            if (i >= 1) {
                break;
            }
            i++;
            blocks *= i;
            int acTimeout = blocks * 1000;
            try {
                data = ResourceReader.downloadBytes(url, acTimeout);
                if (data != null) {
                    break;
                }
            } catch (Exception e) {
                String error = e.getMessage();
                Log.d("ReadUtils", url + ":" + error);
                if ("404".equals(error)) {
                    break;
                }
                e.printStackTrace();
            }
        }
        if (data != null) {
            try {
                xorBytes(data, this.xorKey);
                String dat_str = new String(data, "UTF-8");
                JSONObject jsonObject = new JSONObject(dat_str);
                // A key named after the build, e.g. Android57 for versionCode 57, takes precedence
                // over the generic testMode key, so one settings file can set a mode per build.
                int version = getAppVersionCode();
                String testModeKey = String.format(Locale.ENGLISH, "Android%d", version);
                if (jsonObject.has(testModeKey)) {
                    config.defaultMode = jsonObject.getInt(testModeKey);
                } else if (jsonObject.has("testMode")) {
                    config.defaultMode = jsonObject.getInt("testMode");
                }
                // loadConfig calls this for the channel file and then the package file, so for
                // keys both define, the later file's values win.
                if (jsonObject.has("webVer")) {
                    config.sdkLimit = jsonObject.getInt("webVer");
                }
                if (jsonObject.has("nativeRender")) {
                    config.nativeRender = jsonObject.getInt("nativeRender");
                }
                if (jsonObject.has("url")) {
                    config.prodUrl = jsonObject.getString("url");
                }
                if (jsonObject.has("webUrl")) {
                    config.prodUrlSdk = jsonObject.getString("webUrl");
                }
                if (jsonObject.has("tsUrl")) {
                    config.testUrl = jsonObject.getString("tsUrl");
                }
                if (jsonObject.has("tsWebUrl")) {
                    config.testUrlSdk = jsonObject.getString("tsWebUrl");
                }
                if (jsonObject.has("update")) {
                    config.update = jsonObject.getString("update");
                }
                if (jsonObject.has("forceBuild")) {
                    config.forceBuild = jsonObject.getString("forceBuild");
                }
                if (jsonObject.has("noForceBuild")) {
                    config.noForceBuild = jsonObject.getString("noForceBuild");
                }
                if (jsonObject.has("forceUrl")) {
                    config.forceUrl = jsonObject.getString("forceUrl");
                }
                if (jsonObject.has("checkTime")) {
                    config.checkTime = jsonObject.getInt("checkTime");
                }
                if (jsonObject.has("tsLoginServer")) {
                    config.testHostUrl = jsonObject.getString("tsLoginServer");
                }
                if (jsonObject.has("loginServer")) {
                    config.host = jsonObject.getString("loginServer");
                }
                if (jsonObject.has("loginPort")) {
                    config.port = jsonObject.getInt("loginPort");
                }
                if (jsonObject.has("loginWebPort")) {
                    config.altPort = jsonObject.getInt("loginWebPort");
                }
                if (jsonObject.has("productPrefix")) {
                    config.productPrefix = jsonObject.getString("productPrefix");
                }
                if (jsonObject.has("productIdMap")) {
                    config.productIdMap = jsonObject.getJSONObject("productIdMap");
                }
                if (jsonObject.has("thirdChannel")) {
                    config.thirdChannel = jsonObject.getString("thirdChannel");
                }
                if (jsonObject.has("gameIcon")) {
                    config.gameIcon = jsonObject.getString("gameIcon");
                }
                if (jsonObject.has("extra")) {
                    config.remoteConfig = jsonObject.getJSONObject("extra");
                }
                if (jsonObject.has("clientParams")) {
                    config.clientParams = jsonObject.getJSONObject("clientParams");
                }
                if (jsonObject.has("payUrl")) {
                    config.setPayUrl(jsonObject.getString("payUrl"));
                }
                return true;
            } catch (Exception e3) {
                e3.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the asset and update pipeline on the calling worker thread; every path that returns
     * normally ends in startMainActivity or showError.
     */
    public final void startLaunch() {
        SdkConfig config = SdkConfig.Holder.instance;
        // Shift applied to the asset names; it stays 0 when game/info has no valid second field.
        int stack_gap = 0;
        // Mode 0 in SdkConfig stops the launch with the network error dialog.
        if (config.getMode() == 0) {
            showError(this.activity.getString(R.string.check_network));
            return;
        }
        // Mode 2 skips the version check: it unpacks the two assets named through game/infobs and
        // goes straight to the game.
        if (config.getMode() == 2) {
            try {
                AssetManager assetManager = this.activity.getAssets();
                InputStream infoInputStream = assetManager.open("game/infobs");
                String enc_keys = ResourceReader.readStreamAsString(infoInputStream);
                if (enc_keys != null) {
                    // After whitespace is removed, the asset holds "key|shift"; any other field
                    // count skips unpacking, but the game still starts.
                    String[] keys = stripWhitespace(enc_keys).split("\\|");
                    if (keys.length == 2) {
                        String xorKeyTextBs = keys[0];
                        int stack_gap2 = Integer.parseInt(keys[1]);
                        byte[] xorKeyBs = xorKeyTextBs.getBytes("UTF-8");
                        String jsPathBs = this.gameDirPath + urlToDirPath(SdkConfig.Holder.instance.getBaseUrl());
                        String path = "/resource/jsonBs";
                        // Asset names are stored shifted; e.g. with shift 1, "encbs/encnbs"
                        // becomes "fodct/fodoct", because letters move by one and '/' passes
                        // through.
                        String encStr = caesarShift("encbs/encnbs", stack_gap2);
                        // decryptAssetTo returns at once when its target folder exists, so this
                        // unpacking happens only until the folder has been created.
                        decryptAssetTo("game/" + encStr, jsPathBs + path, xorKeyBs);
                        String encnStr = caesarShift("encbs/encsbs", stack_gap2);
                        decryptAssetTo("game/" + encnStr, jsPathBs + "/js", xorKeyBs);
                    }
                }
            } catch (Exception e) {
                // Failures are only logged; the game starts regardless.
                e.printStackTrace();
            }
            startMainActivity();
            return;
        }
        // Posted first, so it runs on the UI thread while the blocking steps below continue on
        // this thread.
        this.activity.runOnUiThread(new SetBackgroundRunnable(this));
        try {
            AssetManager assetManager2 = this.activity.getAssets();
            InputStream infoInputStream2 = assetManager2.open("game/info");
            String textInfo = ResourceReader.readStreamAsString(infoInputStream2);
            // The fallback key and shift 0 apply when game/info is empty or not two fields; a bad
            // shift number keeps the parsed key with shift 0. If the asset cannot be opened, none
            // of the four archives is unpacked.
            String textKey = "DragonBall";
            if (textInfo != null) {
                String[] keys2 = stripWhitespace(textInfo).split("\\|");
                if (keys2.length == 2) {
                    textKey = keys2[0];
                    try {
                        stack_gap = Integer.parseInt(keys2[1]);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            byte[] xorKey = textKey.getBytes("UTF-8");
            // Each base URL gets its own folder, built by appending urlToDirPath's output to
            // gameDirPath.
            String jsPath = this.gameDirPath + urlToDirPath(SdkConfig.Holder.instance.getBaseUrl());
            String path2 = "/resource/language";
            // Each of the four targets is checked on its own, so the json and language archives
            // still unpack when /resource already exists, as long as their own folders do not.
            String enc0 = caesarShift("enc/encs", stack_gap);
            decryptAssetTo("game/" + enc0, jsPath + "/js", xorKey);
            String enc1 = caesarShift("enc/encr", stack_gap);
            decryptAssetTo("game/" + enc1, jsPath + "/resource", xorKey);
            String enc2 = caesarShift("enc/encn", stack_gap);
            decryptAssetTo("game/" + enc2, jsPath + "/resource/json", xorKey);
            String enc3 = caesarShift("enc/encl", stack_gap);
            decryptAssetTo("game/" + enc3, jsPath + path2, xorKey);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Version files are read from the game folder first and from the bundled assets when
        // missing or empty, so a fresh install compares against the versions shipped with the app.
        String serverUrl = config.getUpdateUrl();
        String encStr2 = urlToDirPath(config.getBaseUrl());
        String path3 = this.gameDirPath + encStr2;
        String localBaseVer = ResourceReader.readFile(path3 + "/base.version");
        if (localBaseVer == null || localBaseVer.equals("")) {
            try {
                AssetManager assetManager3 = this.activity.getAssets();
                InputStream stream = assetManager3.open("game/base.version");
                localBaseVer = ResourceReader.readStreamAsString(stream);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        String localResVer = ResourceReader.readFile(path3 + "/resource.version");
        if (localResVer == null || localResVer.equals("")) {
            try {
                AssetManager assetManager4 = this.activity.getAssets();
                InputStream stream2 = assetManager4.open("game/resource.version");
                localResVer = ResourceReader.readStreamAsString(stream2);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        // The random rnd value makes each request URL unique, so a cache keyed on the URL cannot
        // return an old version file.
        String baseNewVer = ResourceReader.fetchWithRetry(String.format(Locale.ENGLISH, "%s/base.version?rnd=%f", serverUrl, Math.random()), false);
        String resNewVer = ResourceReader.fetchWithRetry(String.format(Locale.ENGLISH, "%s/resource.version?rnd=%f", serverUrl, Math.random()), false);
        // stripWhitespace maps null to "", so an unreachable server gives empty remote versions,
        // and neither check below finds an update.
        String localBaseVer2 = stripWhitespace(localBaseVer);
        String localResVer2 = stripWhitespace(localResVer);
        String baseNewVer2 = stripWhitespace(baseNewVer);
        String resNewVer2 = stripWhitespace(resNewVer);
        boolean fullUpdate = false;
        System.out.println(String.format(Locale.ENGLISH, "local:%s.%s,remote:%s.%s", localBaseVer2, localResVer2, baseNewVer2, resNewVer2));
        // Base update when a remote version exists and the local one is empty or smaller; e.g.
        // local 3 and remote 4 set baseZipUrl to <server>/base.zip?v=4. Non-empty values must be
        // decimal integers or parseInt throws out of this method. Clearing localResVer2 makes the
        // next check choose all.zip whenever a remote resource version exists.
        if ((localBaseVer2.equals("") && !baseNewVer2.equals("")) || (!baseNewVer2.equals("") && Integer.parseInt(baseNewVer2) > Integer.parseInt(localBaseVer2))) {
            this.baseZipUrl = StringUtils.join(serverUrl, "/base.zip?v=", baseNewVer2);
            localResVer2 = "";
        }
        // With no local resource version the whole archive is used, e.g. base 4 and resource 12
        // give all.zip?v=412. Otherwise upgrade.json maps the local resource version to a patch
        // path relative to the server URL.
        if ((localResVer2.equals("") && !resNewVer2.equals("")) || (!resNewVer2.equals("") && Integer.parseInt(resNewVer2) > Integer.parseInt(localResVer2))) {
            if (localResVer2.equals("")) {
                fullUpdate = true;
                this.zipUrl = serverUrl + "/all.zip?v=" + baseNewVer2 + resNewVer2;
            } else {
                fullUpdate = false;
                String upgradeInfo = ResourceReader.fetchWithRetry(String.format(Locale.ENGLISH, "%s/upgrade.json?rnd=%f", serverUrl, Math.random()), false);
                if (upgradeInfo != null) {
                    try {
                        JSONObject infoObj = new JSONObject(upgradeInfo);
                        String zipPath = infoObj.getString(localResVer2);
                        this.zipUrl = String.format(Locale.ENGLISH, "%s/%s", serverUrl, zipPath);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
                // A missing upgrade.json, a parse error or no entry for the local version all fall
                // back to the full archive.
                if (this.zipUrl == null) {
                    fullUpdate = true;
                    this.zipUrl = serverUrl + "/all.zip?v=" + baseNewVer2 + resNewVer2;
                }
            }
        }
        // path3 ends with '/' because urlToDirPath keeps the URL's last slash, so tmp.zip below
        // lands inside this folder.
        File path4 = new File(path3);
        if (!path4.exists()) {
            path4.mkdirs();
        }
        if (this.baseZipUrl != null || this.zipUrl != null) {
            // size.json supplies byte counts for the progress bar. When it lacks the entry for the
            // chosen archive, zipUrl is dropped and only base.zip, if any, is fetched. When it
            // cannot be fetched, the sizes keep their current values (0 on a new instance) and the
            // downloads go ahead.
            String sizeData = ResourceReader.fetchWithRetry(String.format(Locale.ENGLISH, "%s/size.json?rnd=%f", serverUrl, Math.random()), false);
            if (sizeData != null) {
                try {
                    JSONObject sizeObj = new JSONObject(sizeData);
                    // base is read first, so a missing base key throws here and leaves zipUrl and
                    // zipSize as they were.
                    this.baseSize = Integer.parseInt(sizeObj.getString("base"));
                    if (fullUpdate) {
                        if (sizeObj.has("all")) {
                            this.zipSize = Integer.parseInt(sizeObj.getString("all"));
                        } else {
                            this.zipUrl = null;
                        }
                    } else if (sizeObj.has(localResVer2)) {
                        this.zipSize = Integer.parseInt(sizeObj.getString(localResVer2));
                    } else {
                        this.zipUrl = null;
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
        }
        // The base archive goes first. If a resource archive is also pending, installZipUpdate
        // downloads it and starts the game, so this branch returns without calling
        // startMainActivity itself.
        if (this.baseZipUrl != null) {
            setProgressVisibility(View.VISIBLE);
            String zipFilePath = path3 + "tmp.zip";
            File zipFile = new File(zipFilePath);
            if (zipFile.exists()) {
                // downloadFile appends to its target, so a leftover tmp.zip must be deleted first,
                // or the new bytes would follow the old ones in a corrupt archive.
                zipFile.delete();
            }
            this.downloadSize = this.baseSize;
            if (downloadFile(this.baseZipUrl, zipFile)) {
                // Extracts into path3 and removes tmp.zip when every entry was written.
                unzipFile(zipFile);
                if (this.zipUrl != null) {
                    installZipUpdate(path3);
                    return;
                }
                if (this.fileMapping != null) {
                    moveImages();
                }
                startMainActivity();
                return;
            }
            showError(this.activity.getString(R.string.check_network));
            return;
        }
        if (this.zipUrl != null) {
            setProgressVisibility(View.VISIBLE);
            installZipUpdate(path3);
        } else {
            startMainActivity();
        }
    }

    /**
     * Starts the flow on a worker thread. It reads config_<channel>.properties, or
     * config.properties when the channel is empty, and collects EntryPoint1 to EntryPoint3. It
     * then loads each entry server's two settings files in turn until SdkConfig reports a mode
     * above 0, and finally chooses between an upgrade dialog and startLaunch.
     */
    public void loadConfig() {
        SdkConfig config = SdkConfig.Holder.instance;
        Properties props = new Properties();
        try {
            ArrayList<String> allEntries = new ArrayList<>();
            if (!AppInfo.channel.equals("")) {
                allEntries.add("config_" + AppInfo.channel + ".properties");
            } else {
                allEntries.add("config.properties");
            }
            ArrayList<String> realEntries = new ArrayList<>();
            Iterator<String> it = allEntries.iterator();
            while (it.hasNext()) {
                String entry = it.next();
                AssetManager am = this.activity.getAssets();
                InputStream stream = am.open(entry);
                props.load(stream);
                stream.close();
                // Empty or missing EntryPoint keys are skipped, so fewer than three servers is
                // allowed; with none, the server loop is skipped and the upgrade checks see
                // whatever SdkConfig already holds.
                for (int i = 1; i <= 3; i++) {
                    String epSet = props.getProperty("EntryPoint" + i);
                    if (epSet != null && !epSet.equals("")) {
                        realEntries.add(epSet);
                    }
                }
            }
            ArrayList<String> loginUrls = new ArrayList<>();
            Iterator<String> it2 = realEntries.iterator();
            while (it2.hasNext()) {
                String epSet2 = it2.next();
                // The channel file is loaded first, then a file named after the package with dots
                // turned into underscores, e.g. com.example.app gives com_example_app.bin.
                String confURL = String.format(Locale.ENGLISH, "%s/setting_%s_Android.bin?rnd=%f", epSet2, AppInfo.channel, Math.random());
                boolean receive1 = loadRemoteConfig(confURL);
                String packageName = this.activity.getApplication().getPackageName().replace(".", "_");
                String packageURL = String.format(Locale.ENGLISH, "%s/%s.bin?rnd=%f", epSet2, packageName, Math.random());
                boolean receive2 = loadRemoteConfig(packageURL);
                // Either file failing to parse stops the whole flow with the error dialog; a mere
                // download failure does not.
                if (!receive1 || !receive2) {
                    showError(this.activity.getString(R.string.unknown_error));
                    return;
                } else if (config.getMode() > 0) {
                    break;
                }
            }
            // The build numbers are parsed as floats and compared with the installed versionCode;
            // e.g. forceBuild "58" with versionCode 57 posts a forced UpgradeDialog instead of
            // launching. The forced check runs first, both need forceUrl, and a non-numeric value
            // throws into the config error below.
            if (config.forceBuild != null && config.forceUrl != null && Float.parseFloat(config.forceBuild) > getAppVersionCode()) {
                this.activity.runOnUiThread(new UpgradeDialog(this, this.activity, true));
            } else if (config.noForceBuild != null && config.forceUrl != null && Float.parseFloat(config.noForceBuild) > getAppVersionCode()) {
                this.activity.runOnUiThread(new UpgradeDialog(this, this.activity, false));
            } else {
                startLaunch();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError("config error");
        }
    }

    /**
     * Only posts the dialog; the caller keeps running and must return by itself after reporting.
     */
    public final void showError(String desc) {
        this.activity.runOnUiThread(new LaunchErrorDialog(this, this.activity, desc));
    }

    // Decrypts a zipped asset and extracts it, unless the target directory already exists; a failed
    // attempt removes the directory, so that the next launch tries again
    public final void decryptAssetTo(String source, String target, byte[] xorKey) {
        AssetManager assetManager = this.activity.getAssets();
        InputStream stream = null;
        File unzipPath = new File(target);
        if (unzipPath.exists()) {
            return;
        }
        // Creating the folder first marks the work as started; only the deleteTree call below
        // removes that mark after a failure.
        unzipPath.mkdirs();
        try {
            stream = assetManager.open(source);
            byte[] data = ResourceReader.readStreamBytes(stream);
            xorBytes(data, xorKey);
            if (unzipBytes(data, target)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteTree(unzipPath);
    }

    /**
     * Children are deleted before their folder, since File.delete removes only empty directories;
     * listFiles returns null for plain files, which ends the recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * Hands the game root to MainActivity as preloadPath. finish removes the launcher so that
     * going back does not return to it, and overridePendingTransition(0, 0) turns off the switch
     * animation.
     */
    public final void startMainActivity() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LaunchLogic.this.activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("preloadPath", LaunchLogic.this.gameDirPath);
                LaunchLogic.this.activity.startActivity(intent);
                LaunchLogic.this.activity.overridePendingTransition(0, 0);
                LaunchLogic.this.activity.finish();
            }
        });
    }

    // Shifts letters and digits by shiftAmount, wrapping within each range
    public final String caesarShift(String shiftContentStr, int shiftAmount) {
        StringBuilder shifted = new StringBuilder();
        int i = 0;
        while (true) {
            if (i >= shiftContentStr.length()) {
                return shifted.toString();
            }
            char chr = shiftContentStr.charAt(i);
            if (chr >= 'a' && chr <= 'z') {
                // E.g. shift 3 turns 'y' into 'b' ((24 + 3) % 26 = 1) and '8' into '1' ((8 + 3) %
                // 10 = 1); other characters such as '/' pass through unchanged.
                chr = (char) ((((chr - 'a') + shiftAmount) % 26) + 'a');
            } else if (chr >= 'A' && chr <= 'Z') {
                chr = (char) ((((chr - 'A') + shiftAmount) % 26) + 'A');
            } else if (chr >= '0' && chr <= '9') {
                chr = (char) ((((chr - '0') + shiftAmount) % 10) + '0');
            }
            shifted.append(chr);
            i++;
        }
    }

    // XORs the content in place with the repeating key
    public final byte[] xorBytes(byte[] bytesContentArray, byte[] xorPassBytesArray) {
        int keyL = xorPassBytesArray.length;
        for (int i = 0; i < bytesContentArray.length; i++) {
            // Running this twice with the same key restores the input, so one routine serves for
            // both directions; e.g. with a 3-byte key, byte 4 uses key byte 4 % 3 = 1.
            bytesContentArray[i] = (byte) (bytesContentArray[i] ^ xorPassBytesArray[i % keyL]);
        }
        return bytesContentArray;
    }

    /**
     * Applies fileMapping to everything under resource/assets/image in the current server folder,
     * passing resource/assets as the base that mapped paths are relative to.
     */
    public final void moveImages() {
        String ext_dir = urlToDirPath(SdkConfig.Holder.instance.getBaseUrl());
        String savePath = this.gameDirPath + ext_dir;
        String assets_path = StringUtils.join(savePath, "resource/assets");
        File assets_dir = new File(StringUtils.join(assets_path, "/image"));
        if (assets_dir.exists()) {
            moveMappedFiles(assets_dir, assets_path);
        }
    }

    // Renames files to the paths given for them in fileMapping
    public final void moveMappedFiles(File dir, String savePath) {
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                moveMappedFiles(file, savePath);
            } else {
                String src_path = file.getAbsolutePath();
                // The lookup key is the file's absolute path with the savePath text removed; a
                // file without an entry stays where it is.
                String src_path2 = src_path.replace(savePath, "");
                String save_fn = this.fileMapping.optString(src_path2, "");
                if (!save_fn.equals("")) {
                    String src_path3 = StringUtils.join(savePath, save_fn);
                    // The destination's parent folder is created first, because renameTo needs it
                    // to exist.
                    String dst_path = src_path3.substring(0, src_path3.lastIndexOf("/"));
                    File tmp = new File(dst_path);
                    if (!tmp.exists()) {
                        tmp.mkdirs();
                    }
                    File target = new File(src_path3);
                    file.renameTo(target);
                }
            }
        }
    }

    // Turns the URL's directory part into a relative local path
    public final String urlToDirPath(String dirUrl) {
        String ext_dir = dirUrl.substring(0, dirUrl.lastIndexOf('/') + 1);
        String ext_dir2 = ext_dir.replaceFirst("://", "/");
        String ext_dir3 = ext_dir2.replace(":", "#0A");
        return ext_dir3;
    }

    /**
     * Downloads zipUrl into <path>tmp.zip with zipSize as the expected size, extracts it beside
     * itself, remaps images when fileMapping loaded, then starts the game; a failed download shows
     * the network error instead.
     */
    public final void installZipUpdate(String path) {
        String zipFilePath = StringUtils.join(path, "tmp.zip");
        File zipFile = new File(zipFilePath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        this.downloadSize = this.zipSize;
        if (downloadFile(this.zipUrl, zipFile)) {
            unzipFile(zipFile);
            if (this.fileMapping != null) {
                moveImages();
            }
            startMainActivity();
        } else {
            showError(this.activity.getString(R.string.check_network));
        }
    }

    // Appends the download to saveFile; a response other than 200 still counts as done
    public final boolean downloadFile(String url, File saveFile) {
        Log.d("LaunchLogic", url);
        InputStream retInputContent = null;
        FileOutputStream retFileStream = null;
        HttpURLConnection conn = null;
        try {
            URL fileUrl = new URL(url);
            conn = (HttpURLConnection) fileUrl.openConnection();
            // getResponseCode sends the request, so unreachable hosts throw here and the method
            // returns false.
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                retInputContent = conn.getInputStream();
                retFileStream = new FileOutputStream(saveFile, true);
                byte[] buffer = new byte[4096];
                int current = 0;
                while (true) {
                    int read = retInputContent.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    retFileStream.write(buffer, 0, read);
                    current += read;
                    // A ProgressUpdater is posted after every read of up to 4096 bytes with the
                    // running total, e.g. after three full reads it carries 12288.
                    this.activity.runOnUiThread(new ProgressUpdater(this, current));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (retFileStream != null) {
                    retFileStream.close();
                }
                if (retInputContent != null) {
                    retInputContent.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return true;
    }

    // Returns true when every entry was written
    public final boolean unzipBytes(byte[] data, String targetDir) {
        byte[] buffer;
        String f_name;
        File targetFile;
        // Entries whose canonical path falls outside targetDir, such as names containing "../",
        // are skipped rather than failing the archive.
        String outputDir = StringUtils.join(targetDir, "/");
        try {
            ByteArrayInputStream data_stream = new ByteArrayInputStream(data);
            ZipInputStream zipStream = new ZipInputStream(data_stream);
            while (true) {
                ZipEntry zipEnt = zipStream.getNextEntry();
                if (zipEnt != null) {
                    try {
                        buffer = new byte[4096];
                        f_name = zipEnt.getName();
                        targetFile = new File(outputDir + f_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    zipStream.close();
                    return true;
                }
                if (!isInsideDir(new File(outputDir), targetFile)) {
                    continue;
                }
                OutputStream os = null;
                // Names ending in '/' are directory entries; parent folders are also created for
                // files, because an archive may list a file before its folder or leave the folder
                // out.
                if (f_name.endsWith("/")) {
                    targetFile.mkdirs();
                } else {
                    File targetDir2 = new File(targetFile.getParent());
                    if (!targetDir2.exists()) {
                        targetDir2.mkdirs();
                    }
                    os = new FileOutputStream(targetFile);
                }
                if (os != null) {
                    BufferedOutputStream bos_buffer = new BufferedOutputStream(os, 4096);
                    while (true) {
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so this loop copies exactly one entry.
                        int unzipSize = zipStream.read(buffer, 0, 4096);
                        if (unzipSize == -1) {
                            break;
                        }
                        bos_buffer.write(buffer, 0, unzipSize);
                    }
                    bos_buffer.flush();
                    bos_buffer.close();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the installed versionCode, or 0 when the lookup fails; loadRemoteConfig and the
     * upgrade checks compare against it.
     */
    public final int getAppVersionCode() {
        try {
            Context curr_context = this.activity.getApplicationContext();
            PackageManager manager = curr_context.getPackageManager();
            String packageName = curr_context.getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Extracts the archive next to itself and deletes it when all entries were written
    public final void unzipFile(File zipFile) {
        // getParent has no trailing slash, so one is added before entry names are appended.
        String outputDir = zipFile.getParent() + "/";
        try {
            String f_path = zipFile.getAbsolutePath();
            FileInputStream fis = new FileInputStream(f_path);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fis);
            ZipInputStream zis = new ZipInputStream(bufferedInputStream);
            while (true) {
                ZipEntry zipEnt = zis.getNextEntry();
                if (zipEnt != null) {
                    OutputStream os = null;
                    try {
                        byte[] buffer = new byte[4096];
                        String f_name = zipEnt.getName();
                        File targetFile = new File(outputDir + f_name);
                        // Uses the same containment check as unzipBytes, so entries outside the
                        // archive's folder are skipped.
                        if (!isInsideDir(new File(outputDir), targetFile)) {
                            continue;
                        }
                        if (f_name.endsWith("/")) {
                            targetFile.mkdirs();
                        } else {
                            File targetDir = new File(targetFile.getParent());
                            if (!targetDir.exists()) {
                                targetDir.mkdirs();
                            }
                            os = new FileOutputStream(targetFile);
                        }
                        if (os != null) {
                            BufferedOutputStream bos_buffer = new BufferedOutputStream(os, 4096);
                            while (true) {
                                int unzipSize = zis.read(buffer, 0, 4096);
                                if (unzipSize == -1) {
                                    break;
                                }
                                bos_buffer.write(buffer, 0, unzipSize);
                            }
                            bos_buffer.flush();
                            bos_buffer.close();
                        }
                    } catch (Exception e) {
                        // An entry failure stops extraction and leaves tmp.zip in place; the next
                        // download deletes it before writing.
                        e.printStackTrace();
                        if (os != null) {
                            os.close();
                        }
                        zis.close();
                        return;
                    }
                } else {
                    zis.close();
                    zipFile.delete();
                    return;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the separator check keeps a
     * sibling such as /game2 from matching /game. Throws IOException if a path cannot be resolved.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    /**
     * Removes all whitespace and maps null to "", e.g. " 12\n" becomes "12", so that version
     * strings can go to parseInt and key files to split.
     */
    public final String stripWhitespace(String input) {
        return input != null ? input.replaceAll("\\s*|\t|\r|\n", "") : "";
    }
}
