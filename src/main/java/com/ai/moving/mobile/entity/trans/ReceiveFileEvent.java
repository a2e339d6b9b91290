/*
 * Event object holding a single info string, fixed when it is created.
 */
package com.ai.moving.mobile.entity.trans;

/**
 * 文件接收修改回调
 */
public class ReceiveFileEvent {

    private final String info;

    public ReceiveFileEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
