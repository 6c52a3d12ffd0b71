/*
 * Generic reply holder pairing a result code and message with one payload of type T.
 */
package com.lornevik.tao.juaitao.response;

import java.util.ArrayList;
import java.util.List;

public class Response <T>{

    public int code; // 处理返回结果

    public String msg; //处理结果信息

    public T t; // 返回数据

    public List<String> mOthers = new ArrayList<>(); //其他信息

}
