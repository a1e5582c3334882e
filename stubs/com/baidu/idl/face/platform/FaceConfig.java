// Stand-in for the Baidu Face SDK's capture settings (com.baidu.idl.face.platform.FaceConfig). The
// stand-in detects nothing, so the settings are not kept.
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {

    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
    }

    public void setLivenessRandom(boolean random) {
    }

    public void setBlurnessValue(float value) {
    }

    public void setBrightnessValue(float value) {
    }

    public void setCropFaceValue(int value) {
    }

    public void setHeadPitchValue(int value) {
    }

    public void setHeadRollValue(int value) {
    }

    public void setHeadYawValue(int value) {
    }

    public void setMinFaceSize(int value) {
    }

    public void setNotFaceValue(float value) {
    }

    public void setOcclusionValue(float value) {
    }

    public void setCheckFaceQuality(boolean check) {
    }

    public void setFaceDecodeNumberOfThreads(int threads) {
    }
}
