/* Stand-in for the Baidu face liveness SDK (not served by any registry): no camera or face engine here; liveness checks end in a timeout. */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight,
    HeadLeftOrRight
}
