package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * Container for plug-in pages of launch mode SingleTask (see the manifest).
 */
public class SingleTaskContainerActivity extends ContainerProxyActivity {
}
