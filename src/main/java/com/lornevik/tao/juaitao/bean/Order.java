/*
 * Plain data holder for an order with its product, count, total and shipping codes; status and
 * group default to 0.
 */
package com.lornevik.tao.juaitao.bean;

public class Order {
    public String id;
    public String groupId;
    public String createTime;
    public String pid;
    public String aid;
    public String total;
    public int count;
    public String productColor;
    public int status = 0;
    public int group = 0;
    public String creatorId;
    public String productSize;
    public Product product;
    public String expcode;
    public String expno;
}
