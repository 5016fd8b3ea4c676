package com.welrera.ads;

/**
 * The template's host, told of the events a widget sends out (such as a video widget's).
 */
public interface EventHandler {
    void onEvent(TemplateWidget view, String event, String args);
}
