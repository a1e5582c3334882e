// Stand-in for the Tencent app-store patcher (com.tencent.yybsdk.apkpatch.ApkPatcher): it applies
// no patch and says so by throwing.
package com.tencent.yybsdk.apkpatch;

public class ApkPatcher {

    public void runPatch(PatchTask task) {
        throw new UnsupportedOperationException("ApkPatcher stand-in: no patch applied");
    }
}
