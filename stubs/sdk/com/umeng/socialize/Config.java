// Stand-in for the UMeng share SDK's Config: only its debug switch, which nothing here reads.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
