/*
 * Reports a status change for the item at a position, with a type and, in the three-argument form,
 * a progress value.
 */
package com.ai.moving.mobile.entity.trans;

/**
 * 发送状态变更实体类
 */
public class TransmissionStatusModel {
    private final int position;
    private final TransmissionType type;
    /**
     * Left at 0 by the two-argument constructor.
     */
    private int progress;

    public TransmissionStatusModel(int position,TransmissionType type,int progress) {
        this.position = position;
        this.type = type;
        this.progress = progress;
    }

    public TransmissionStatusModel(int position,TransmissionType status){
        this.position = position;
        this.type = status;
    }

    public int getPosition() {
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public TransmissionType getType() {
        return type;
    }
}
