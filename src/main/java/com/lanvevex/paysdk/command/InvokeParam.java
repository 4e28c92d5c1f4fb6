package com.lanvevex.paysdk.command;

import android.content.Context;

import com.lanvevex.common.IPublic;

/**
 * Adds a context and an optional command handler to the positional args.
 */
public class InvokeParam extends InvokeArgs implements IPublic{
    public Context mContext;
    public ICommandHandler mCommandHandler;

    /**
     * setParams returns InvokeArgs, so callers that chain it after setContext cast the result back
     * to InvokeParam.
     */
    public static InvokeParam Create() {
        return new InvokeParam();
    }

    public InvokeParam setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public InvokeParam setCommandHandler(ICommandHandler iCommandHandler) {
        this.mCommandHandler = iCommandHandler;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * @return ICommandHandler
     */
    public ICommandHandler getCommandHandler() {
        return mCommandHandler;
    }
}
