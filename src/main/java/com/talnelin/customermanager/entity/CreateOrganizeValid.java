/*
 * Holds one boolean from the server; it stays false until a reply sets it, so a missing flag reads
 * as not allowed.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * The reply of checkCreateOrganizeValid: whether the user may create another organisation.
 */
public class CreateOrganizeValid implements Serializable {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}
