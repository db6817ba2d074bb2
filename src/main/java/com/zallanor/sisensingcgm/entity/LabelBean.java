/*
 * An immutable pair of a display name and its numeric code; both fields are set once, in the
 * constructor.
 */
package com.zallanor.sisensingcgm.entity;

/**
 * 标签：显示名称和它代表的编号（如用药时间、输注方式的代码）
 */
public class LabelBean {
    private final String name;
    private final int id;

    public LabelBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
