/*
 * App-wide constants: a version label and the server's base URL.
 */
package com.lornevik.tao.juaitao.common;

public class Constants {
    public static final String VERSION = "1.0";
    public static final String BASE_URL = "https://www.shop.example";

}
