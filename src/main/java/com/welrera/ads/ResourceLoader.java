package com.welrera.ads;

/**
 * Receives what a template asks of its host: a widget's actions for an event, and render
 * requests (such as timer ticks) with the widget they come from.
 */
public interface ResourceLoader {

    void load(TemplateWidget widget, String event, ActionChain.Action action);

    void load(RenderTarget request, LoadCallback callback, LoadOptions options);

    /** The side a render request reports back to. */
    interface LoadCallback {
    }

    /** The side a render request is shaped by. */
    interface LoadOptions {
    }
}
