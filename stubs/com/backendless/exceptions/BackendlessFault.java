// Stand-in for Backendless's fault type.
package com.backendless.exceptions;

/**
 * Empty here, unlike Backendless's fault, which carries a code and message.
 */
public class BackendlessFault {
}
