// Stand-in for the Baidu Face SDK's liveness actions (com.baidu.idl.face.platform.LivenessTypeEnum);
// the app asks for none, so there are no constants.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
}
