/*
 * Holds a response with a status code, a message and a nested object whose single field carries
 * content text.
 */
package com.ai.moving.mobile.entity;

public class PolicyModel {
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;
    public Obj obj;
    public String msg;
    public int code;

    public static class Obj {
        public String privContent;
    }
}
