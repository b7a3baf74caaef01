/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.drabeto.learncenter.bean;

public class OnlyInfoBean {
}
