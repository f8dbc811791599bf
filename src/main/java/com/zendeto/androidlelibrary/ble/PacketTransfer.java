/*
 * Holds the state of one command exchange: the command, its outgoing payload, a response list, a
 * byte buffer, several counters (sent, acknowledged, position, retries, timeout, sequence, error
 * code) and a completion flag. The class does no processing of its own; callers update fields
 * through setters and read them back through getters. Only the command and the payload come from
 * the constructor. The response list and the buffer are created empty there and are returned by
 * reference, so callers add to them directly.
 */
package com.zendeto.androidlelibrary.ble;

import app.device.CommandType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Per-command transfer state. setPosition stores what getSentCountAlt returns.
 */
public final class PacketTransfer {
    private CommandType request;
    private ArrayList responses;
    private int sentCount=0;
    private int ackCount=0;
    private ByteArrayOutputStream array=null;
    private byte[] payload;
    private int error=0;
    /**
     * Boxed Boolean that starts false; setComplete autoboxes the primitive it receives.
     */
    private Boolean complete = false;
    private int count=0;
    private int retries=0;
    private int timeout=0;
    private int sequence=0;

    public PacketTransfer(CommandType command, byte[] data){
        request = command;
        responses = new ArrayList();
        array = new ByteArrayOutputStream();
        // The array reference is stored as given, so later changes to the caller's array show up
        // here.
        payload = data;
    }

    public CommandType getRequest() {
        return request;
    }

    public int getSentCount() {
        return sentCount;
    }

    public ArrayList getResponses() {
        return responses;
    }

    public int getAckCount() {
        return ackCount;
    }

    /**
     * Reads the position field rather than sentCount, so the two counters can differ.
     */
    public int getSentCountAlt() {
        return count;
    }

    public ByteArrayOutputStream getBuffer() {
        return array;
    }

    public int getTimeout() {
        return timeout;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getErrorCode() {
        return error;
    }

    public Boolean getComplete() {
        return complete;
    }

    public int getRetries() {
        return retries;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSentCount(int sentCount) {
        this.sentCount = sentCount;
    }

    public void setAckCount(int ackCount) {
        this.ackCount = ackCount;
    }

    public void setPosition(int pos) {
        this.count = pos;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setErrorCode(int error) {
        this.error = error;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
