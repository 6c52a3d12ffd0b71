/*
 * Plain data holder for a customization reply: channels and products start null until set, while
 * the extras list starts empty.
 */
package com.lornevik.tao.juaitao.response;

import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class CustomResponse {

    public int code; // 处理返回结果

    public String msg; //处理结果信息

    public List<Channel> channels; // 定制频道信息

    public List<Product> products; // 定制商品

    public List<Object> mOthers = new ArrayList<>(); //其他信息
}
