/*
 * Immutable menu entry pairing a car id with its display name, both set once in the constructor.
 */
package com.syvofen.cargo.fgt.home.entity;

//车辆选择菜单的一项：车辆id和车牌号
public class MineIssueCarsInfo {

    private int id;
    private String name;

    public MineIssueCarsInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
