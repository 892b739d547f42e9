/*
 * Exposes one custom permission name as a constant string inside a nested permission class.
 */
package com.selbelor.fixbee_metals.metalsbusiness;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.selbelor.fixbee_metals.metalsbusiness.permission.JPUSH_MESSAGE";
    }
}
