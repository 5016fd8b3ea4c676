package com.welrera.ads;

import java.util.List;

/**
 * What a template module hands its actions to when its event happens.
 */
public interface ModuleActionHandler {
    void handleAction(TemplateWidget owner, String event, List<ActionChain.Action> actions);
}
