/*
 * Stand-in for the app's obfuscated key decoder, whose code is not in this tree. It decodes
 * nothing: a always throws, so AppModule keeps the billing key empty and no purchase verifies.
 */
package com.c.a;

import java.security.GeneralSecurityException;

public class a_2 {
    public static String a(String packageName, String encoded) throws GeneralSecurityException {
        throw new GeneralSecurityException("The key decoder is not part of this build.");
    }
}
