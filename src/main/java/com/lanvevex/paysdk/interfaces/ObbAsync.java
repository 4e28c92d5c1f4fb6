/*
 * One callback that receives string-keyed File objects once permission handling finishes.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

import java.io.File;
import java.util.HashMap;

public interface ObbAsync extends IPublic {
    void obbPermissionFinishCallBack(HashMap<String, File> filesMap);
}
