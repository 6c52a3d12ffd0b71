package com.lornevik.tao.juaitao.bean;

/**
 * The logged-in user (or a group's creator). A plain class, because the Hawk cache stores it
 * through Gson.
 */
public class User {
    public String uid;
    public String name;
    public String profileUrl;

    public User() {
    }

    public User(String uid, String name, String profileUrl) {
        this.uid = uid;
        this.name = name;
        this.profileUrl = profileUrl;
    }
}
