/*
 * IOException subtype that carries only the message given to its constructor.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils.jiami;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String s) { super(s); }
}
