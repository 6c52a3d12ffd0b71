/*
 * One tracking entry, a time and route text, with nested entries.
 */
package com.lornevik.tao.juaitao.bean;

import java.util.ArrayList;
import java.util.List;

public class Logistics {
    public String time;
    public String route;
    public List<Logistics> lists = new ArrayList<>();
}
