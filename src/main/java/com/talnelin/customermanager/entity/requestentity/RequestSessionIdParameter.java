/*
 * Empty serializable request type with no fields or methods of its own.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestSessionIdParameter implements Serializable{

}
