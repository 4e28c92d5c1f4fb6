/*
 * Bundles a command's arguments: it adds an Android Context and an optional command handler to the
 * index-addressed parameter array it inherits. Every setter returns the same object, so one chain
 * starting at Create() yields a single InvokeParam.
 */
package com.lanvevex.paysdk.command;

import android.content.Context;

import com.lanvevex.common.IPublic;

public class InvokeParam extends InvokeArgs implements IPublic{
    /**
     * The Context the command runs against, read back through getContext.
     */
    public Context mContext;
    public ICommandHandler mCommandHandler;

    /**
     * setParams and setFlag are overridden to return InvokeParam, so a chain after setContext can
     * be handed straight to CommandBridge.invokeCommand.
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

    @Override
    public InvokeParam setFlag(int flag) {
        // The flag is still stored through the superclass field; only the return type is narrowed.
        super.setFlag(flag);
        return this;
    }

    @Override
    public InvokeParam setParams(Object... params) {
        // Varargs arrive as one array, and that array is stored as the parameter list.
        super.setParams(params);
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
