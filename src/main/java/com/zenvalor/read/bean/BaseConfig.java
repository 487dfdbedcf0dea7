/*
 * Holds a single public int field, read directly and 0 when not filled.
 */
package com.zenvalor.read.bean;

/**
 * One system setting entry; commentStatus 1 asks for the VIP dialog.
 */
public class BaseConfig {
    public int commentStatus;
}
