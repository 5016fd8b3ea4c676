package com.welrera.ads;

/**
 * One crash record: a JSON object with a header.
 */
public class CrashRecord extends JsonBuilder {
}
