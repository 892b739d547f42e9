/*
 * IOException subtype that is created without a message or a cause.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils.jiami;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
    public CEStreamExhausted() { super(); }
}
