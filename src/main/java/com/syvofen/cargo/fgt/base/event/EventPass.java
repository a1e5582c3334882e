/*
 * Immutable carrier posted between verification steps. The receiver checks getState to learn which
 * constructor built it, and so which getters hold data.
 */
package com.syvofen.cargo.fgt.base.event;

/**
 * 实名认证各步骤之间通过 EventBus 传递的数据。
 * state 为 "idt_card"（身份证：name、id、valueOne 正面、valueTwo 反面）
 * 或 "div_card"（证件照：valueOne 车辆类型、valueTwo 备注、valueThree 驾驶证、
 * 第四项道路运输证、valueFive 车头行驶证、valueSix 车身照片、valueSeven 人车合影）。
 */
public class EventPass {

    /**
     * Compare it with equals, since it is a plain string that nothing here restricts.
     */
    private String state;
    private String name;
    private String id;
    private String valueOne;
    private String valueTwo;
    private String valueThree;
    private String valueFour;
    private String valueFive;
    private String valueSix;
    private String valueSeven;

    /**
     * 身份证信息
     */
    public EventPass(String state, String name, String id, String valueOne, String valueTwo) {
        // Name and id are set only by this constructor; with it, valueThree through valueSeven
        // stay null.
        this.state = state;
        this.name = name;
        this.id = id;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
    }

    /**
     * 驾驶证等证件信息
     */
    public EventPass(String state, String valueOne, String valueTwo, String valueThree, String valueFour,
                     String valueFive, String valueSix, String valueSeven) {
        // With this constructor name and id stay null. The two overloads are told apart by
        // argument count, five strings against eight.
        this.state = state;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getValueOne() {
        return valueOne;
    }

    public String getValueTwo() {
        return valueTwo;
    }

    public String getValueThree() {
        return valueThree;
    }

    public String getValueFour() {
        return valueFour;
    }

    public String getValueFive() {
        return valueFive;
    }

    public String getValueSix() {
        return valueSix;
    }

    public String getValueSeven() {
        return valueSeven;
    }
}
