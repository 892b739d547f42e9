/*
 * Empty class with no fields, methods or constructors.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils.jiami;

public class DESUtil0 {
}
