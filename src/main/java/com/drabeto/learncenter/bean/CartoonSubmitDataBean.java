/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.drabeto.learncenter.bean;

public class CartoonSubmitDataBean {
}
