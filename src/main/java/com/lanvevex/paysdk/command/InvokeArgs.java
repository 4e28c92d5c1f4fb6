package com.lanvevex.paysdk.command;

import com.lanvevex.common.IPublic;

/**
 * Positional argument holder. Handlers read params by index, in the order the sender passed them.
 */
public class InvokeArgs implements IPublic{

    public int flag;
    public Object[] mParams;

    /**
     * @return  Invoke Parameters
     */
    public Object[] getParams() {
        return mParams;
    }

    /**
     * @param key index of the parameter
     * @return The corresponding Object value
     */
    public Object getParam(int key) {
        // Throws NullPointerException before setParams has run, and ArrayIndexOutOfBoundsException
        // for an index past the passed count.
        return getParams()[key];
    }

    /**
     * @return flag
     */
    public int getFlag() {
        return flag;
    }

    /**
     * @param flag flag
     */
    public InvokeArgs setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    /**
     * @param params Invoke Parameters
     */
    public InvokeArgs setParams(Object... params) {
        // Stores the varargs array itself. setParams() with no arguments gives an empty array, not
        // null.
        this.mParams = params;
        return this;
    }
}
