/*
 * Event for batch sending that carries a list position and a transmission type.
 */
package com.ai.moving.mobile.entity.trans;

/**
 * 批量发送文件事件回调
 */
public class SendFileEvent {

    /**
     * Stays -1 when only a type is given.
     */
    private int position = -1;
    private final TransmissionType type;

    /**
     * A position given alone implies the SENDING type.
     */
    public SendFileEvent(int position){
        this.type = TransmissionType.SENDING;
        this.position = position;
    }

    public SendFileEvent(TransmissionType type) {
        this.type = type;
    }

    public SendFileEvent(int position,TransmissionType type) {
        this.type = type;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public TransmissionType getType() {
        return type;
    }
}
