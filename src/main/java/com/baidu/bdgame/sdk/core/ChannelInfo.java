/*
 * Mutable holder for four channel fields: an int type, a name, an int count and a description.
 * Each field has one getter and one setter with no validation. The ints stay 0 and the strings
 * stay null until they are set.
 */
package com.baidu.bdgame.sdk.core;

public class ChannelInfo {

    private int type;
    private String name;
    private int count;
    private String description;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
