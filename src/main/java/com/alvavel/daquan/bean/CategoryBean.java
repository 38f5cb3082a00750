package com.alvavel.daquan.bean;

/** A category tab: its server id, its title and a flag (0 for the fixed tabs). */
public class CategoryBean {
    public int id;
    public String name;
    public int flag;

    public CategoryBean(int id, String name, int flag) {
        this.id = id;
        this.name = name;
        this.flag = flag;
    }

    public CategoryBean(int id, String name) {
        this(id, name, 0);
    }
}
