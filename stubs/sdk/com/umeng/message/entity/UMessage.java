// Stand-in for the UMeng push SDK's UMessage: a delivered push, here only its extras.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra = new HashMap<>();

    public UMessage() {
    }
}
