/*
 * Callback that receives a plan type together with a contact's name, email and phone number.
 */
package com.torretix.weddingaunty.interfaces;

public interface ContactDetailsInterface {

    void contactInterface(String planType, String name, String email, String contactNo);

}
