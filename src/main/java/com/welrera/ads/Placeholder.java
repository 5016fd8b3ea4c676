/*
 * Declares an empty public class with no members or behaviour.
 */
package com.welrera.ads;

public class Placeholder {
}
