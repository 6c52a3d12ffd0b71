/*
 * Plain data holder for a group: a product with its id, counts, creation time and creator; gids
 * starts empty, not null.
 */
package com.lornevik.tao.juaitao.bean;

public class Group {

    public String gids = "";
    /**
     * 商品 id
     */
    public long pid;

    /**
     * 已经开团的数目
     */
    public int openCount;

    public int cha;

    public String gid;

    /**
     * 商品数据
     */
    public Product product;

    public long createTime;

    public User creator;

    public String creatorId;
}
