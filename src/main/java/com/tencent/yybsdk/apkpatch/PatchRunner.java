/*
 * Adapts one patch task into a Runnable that hands it to the patcher's runPatch.
 */
package com.tencent.yybsdk.apkpatch;

class PatchRunner implements Runnable {
	final ApkPatcher patcher;
	private PatchTask patch;
	
	PatchRunner(ApkPatcher patcher, PatchTask patch) {
		this.patcher = patcher;
		this.patch = patch;
	}
	
	@Override
	public void run() {
		try {
			patcher.runPatch(patch);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
