/*
 * Mutable holder pairing a position with a value, both kept as plain strings.
 */
package com.torretix.weddingaunty.models;

public class CheckListStatus {

    public String position;

    public String value;

    public CheckListStatus(String position, String value) {
        this.position = position;
        this.value = value;
    }

}
