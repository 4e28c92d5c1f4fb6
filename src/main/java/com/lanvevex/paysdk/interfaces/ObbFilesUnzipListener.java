/*
 * Listener for unzipping: completion of each file, progress as current index over total, the
 * output paths on full success, or the exception on failure.
 */
package com.lanvevex.paysdk.interfaces;

import com.lanvevex.common.IPublic;

import java.io.File;
import java.util.ArrayList;

public interface ObbFilesUnzipListener extends IPublic{

    public void onEachFileUnzipFinish(File file);

    public void onAllUnzipSuccess(ArrayList<String> decompressPaths);

    public void onProgress(int currentIndex, int totalNum);

    public void onFail(Exception e);
}
