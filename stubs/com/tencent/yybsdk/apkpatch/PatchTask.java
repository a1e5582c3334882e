// Stand-in for the Tencent app-store patcher's task (com.tencent.yybsdk.apkpatch.PatchTask).
package com.tencent.yybsdk.apkpatch;

public class PatchTask {
}
