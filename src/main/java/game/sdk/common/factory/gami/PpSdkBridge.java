/*
 * Connects the game to the payment and login SDK: setup and the login view, purchases, role and
 * progress events, and the exit and support views. A successful SDK login comes back through
 * onLoginCallback, which starts a LoginCheckTask for the server check. The product mapping is read
 * from SdkConfig once at construction, so the config must be populated before SdkFactory builds
 * this bridge.
 */
package game.sdk.common.factory.gami;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lanvevex.paysdk.GamiPlaySDKManager;
import com.lanvevex.paysdk.loader.LifecycleDispatcher;
import com.lanvevex.paysdk.config.GamiInitSimpleParams;
import com.lanvevex.paysdk.interfaces.InitCallbackListener;
import com.lanvevex.paysdk.interfaces.LoginCallbackListener;
import com.lanvevex.paysdk.interfaces.OrderCallbackListener;
import com.lanvevex.paysdk.model.GamiPayInfo;
import com.shengjing.game.MainActivity;

import java.util.HashMap;

import org.json.JSONObject;

import game.sdk.common.factory.SdkBridge;
import game.sdk.common.factory.SdkConfig;
import game.sdk.common.factory.SdkFactory;
import game.sdk.common.factory.LoginCheckTask;

public class PpSdkBridge implements SdkBridge, LoginCallbackListener {
    public SdkFactory factory;
    public Activity activity;
    public JSONObject itemMap;
    public String itemPrefix;
    public String logoutUrl;
    public JSONObject logoutParams;

    /**
     * Runs inside SdkFactory's constructor after its own defaults are assigned, so channel and
     * fallbackLanguage keep the values set here.
     */
    public PpSdkBridge(SdkFactory factory, Activity activity, Bundle savedInstanceState) {
        this.factory = factory;
        this.activity = activity;
        this.factory.channel = "ppgame";
        this.factory.fallbackLanguage = "en";
        this.itemMap = SdkConfig.Holder.instance.productIdMap;
        this.itemPrefix = SdkConfig.Holder.instance.productPrefix;
    }

    public void onExit() {
        // The SDK's quit view reports back to QuitCallback, which ends the process.
        GamiPlaySDKManager.showQuitGameView(activity, new QuitCallback(this));
    }

    public void onContact() {
        GamiPlaySDKManager.showCustomerServiceView(activity);
    }

    public void onGiveLike(String message) {
        GamiPlaySDKManager.showFaceBookLikeView(activity, message, null);
    }

    /**
     * Returns the id unchanged only when both map and prefix are null. Otherwise it splits at the
     * last dot, maps the last part through itemMap, and prepends the prefix. Example:
     * com.game.gem60 with map gem60 to d60 and no prefix gives com.game.d60, and com.game. is kept
     * as itemPrefix for every later call. An id without a dot gives pos -1, so the whole id
     * becomes the name.
     */
    public String mapItemId(String itemId) {
        if ((itemMap == null) && (this.itemPrefix == null)) {
            return itemId;
        }
        int pos = itemId.lastIndexOf(".");
        if (this.itemPrefix == null) {
            this.itemPrefix = itemId.substring(0, pos + 1);
        }
        String itemName = itemId.substring(pos + 1);
        if ((itemMap != null) && itemMap.has(itemName)) {
            itemName = itemMap.optString(itemName);
        }
        return this.itemPrefix + itemName;
    }

    public void showPay(String payInfo) {
        try {
            GamiPayInfo gamiPayInfo = new GamiPayInfo();
            // A missing characterInfo leaves charInfo null, so the next line throws, the catch
            // prints it, and no pay view opens.
            JSONObject params = new JSONObject(payInfo);
            JSONObject charInfo = params.optJSONObject("characterInfo");
            gamiPayInfo.setServerid(charInfo.optString("serverId"));
            gamiPayInfo.setServername(charInfo.optString("serverName"));
            gamiPayInfo.setRolename(params.optString("roleName"));
            gamiPayInfo.setRoleId(charInfo.optString("characterId"));
            gamiPayInfo.setRolelevel(params.optInt("roleLevel"));
            gamiPayInfo.setPrice(params.optInt("price"));
            gamiPayInfo.setPriceFixed(true);
            gamiPayInfo.setCporderid(params.optString("cpOrderId"));
            // optString turns a missing key into an empty string and a JSON null into the text
            // null; both, like an empty value, become ext.
            String extension = params.optString("ext");
            if (extension == null || extension.equals("") || extension.equals("null")) {
                extension = "ext";
            }
            gamiPayInfo.setExt(extension);
            Log.d("SdkPp", "ext=" + gamiPayInfo.getExt());
            Log.d("SdkPp", "price=" + gamiPayInfo.getPrice());
            String itemId = mapItemId(params.optString("itemId"));
            Log.d("SdkPp", itemId);
            GamiPlaySDKManager.showPayView(activity, gamiPayInfo, itemId, new OrderCallbackListener() {
                @Override
                public void onOrderCallback(String orderId, int resultCode, String resultMessage) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 means login succeeded. MainActivity's checked flag is reset before the check starts.
     * The check runs on a new thread because LoginCheckTask does a network request. Code 1 reopens
     * the login view; other codes, such as a cancelled login view, reveal the game host's Login
     * button so the player can open the login view again.
     */
    @Override
    public void onLoginCallback(int resultCode, String openId, String session) {
        switch (resultCode) {
            case 0:
                // 登陆成功
                HashMap hashmap = new HashMap();
                // These keys become uid= and sessionToken= in LoginCheckTask's query.
                hashmap.put("uid", openId);
                hashmap.put("sessionToken", session);
                Activity activity = factory.activity;
                if ((activity != null) && (activity instanceof MainActivity)) {
                    ((MainActivity)activity).setLoginChecked(false);
                }
                new Thread(new LoginCheckTask(factory, hashmap)).start();
                break;
            case 1:
                GamiPlaySDKManager.showLoginView(this.activity, this);
                break;
            case -1:
            default:
                if (this.activity instanceof MainActivity) {
                    ((MainActivity) this.activity).gameLauncher.setLoginButtonVisible(true);
                }
                break;
        }
    }

    public void handleRoleData(String roleInfo) {
        try {
            JSONObject obj = new JSONObject(roleInfo);
            // optInt yields 0 for a missing or non-numeric dataType, which matches no branch, so
            // the data is ignored.
            int dataType = obj.optInt("dataType");
            if (dataType == 3) {
                // 进入游戏区服
                String serverID = obj.optString("serverID");
                String serverName = obj.optString("serverName");
                String roleID = obj.optString("roleID");
                String roleName = obj.optString("roleName");
                int roleLevel = obj.optInt("roleLevel");
                // Arguments follow the declared order: role id, role name, server id, role level, then
                // an empty VIP level.
                LifecycleDispatcher.onRoleLoaded(this.activity, roleID, roleName, serverID, roleLevel, "", new RoleLoadedCallback(this));
            } else if (dataType == 2) {
                String serverID = obj.optString("serverID");
                String serverName = obj.optString("serverName");
                String roleID = obj.optString("roleID");
                String roleName = obj.optString("roleName");
                int roleLevel = obj.optInt("roleLevel");
            } else if (dataType == 11) {
                // 玩家升级
                String roleLevel = obj.optString("level");
            } else if (dataType == 12) {
                // 玩家升级
                String roleLevel = obj.optString("level");
                // The level is passed on as the raw string read from level, not parsed to a
                // number.
                GamiPlaySDKManager.eventAchievedLevel(this.activity, roleLevel);
            } else if (dataType == 13) {
                // 打开商店
                GamiPlaySDKManager.eventViewedGoods(this.activity);
            } else if (dataType == 14) {
                // 完成新手引导
                GamiPlaySDKManager.eventCompletedTutorial(this.activity, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sdkInitialized is static, so once setup succeeds any later call opens the login view
     * directly. If setup fails it is only logged and the flag stays false, so the next call tries
     * setup again.
     */
    public void initSdk() {
        if (SdkFactory.sdkInitialized) {
            GamiPlaySDKManager.showLoginView(activity, this);
        } else {
            GamiInitSimpleParams initParams = new GamiInitSimpleParams();
            initParams.setScreenOrientation(1);
            // 初始化，显示登陆
            GamiPlaySDKManager.initSDK(activity, new InitCallbackListener() {
                @Override
                public void onSdkInitFinished(int resultCode, String msg) {
                    if (resultCode == 0) {
                        SdkFactory.sdkInitialized = true;
                        // PpSdkBridge.this is needed because inside the anonymous listener this
                        // refers to the InitCallbackListener.
                        GamiPlaySDKManager.showLoginView(activity, PpSdkBridge.this);
                    } else {
                        Log.d("SdkPp", "SDK初始化失败");
                    }
                }
            }, initParams);
        }
    }

    public void handleEvent(String data) {
    }
}
