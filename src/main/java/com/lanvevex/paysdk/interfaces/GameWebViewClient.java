/*
 * Base class for a web view listener whose subclasses receive loading, error, close and
 * JavaScript-call events. callJavaScript and close are forwarded to whatever object was passed to
 * setImpl.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

public abstract class GameWebViewClient implements IPublic {
    public GameWebViewClient impl;
    public abstract void onWebViewLoadingStart(String url);

    public abstract void onWebViewLoadingFinish(String url);

    public abstract void onClose(String message);

    public abstract void onWebViewError(String url, Exception error);

    public abstract void onJavaScriptCall(String function, String param, JavaScriptResult result);


    /**
     * Without an impl this returns false and does nothing; otherwise it returns the impl's own
     * result.
     */
    public boolean callJavaScript(String fun,String param) {
        if (this.impl != null) {
            return this.impl.callJavaScript(fun,param);
        } else {
            return false;
        }
    }

    public boolean close() {
        if (this.impl != null) {
            return this.impl.close();
        } else {
            return false;
        }
    }
    public void setImpl(GameWebViewClient impl) {
        this.impl = impl;
    }
}
