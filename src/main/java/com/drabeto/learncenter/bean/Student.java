/*
 * Two public fields that callers read and write directly, without accessors.
 */
package com.drabeto.learncenter.bean;

/**
 * 基础bean类的用法
 */


public class Student {
    public String name;
    public int age;
}
