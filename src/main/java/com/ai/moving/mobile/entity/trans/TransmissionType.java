/*
 * Four states of a transfer: sending, progress update, success and failure.
 */
package com.ai.moving.mobile.entity.trans;

/**
 * 文件传输类型枚举
 */
public enum TransmissionType {
    SENDING, PROGRESS, SUCCESS, FAIL;

    private TransmissionType() {
    }
}
