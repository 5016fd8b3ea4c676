/*
 * Declares an empty final class with no fields or methods.
 */
package com.welrera.ads;

public final class EmptyHolder {}
