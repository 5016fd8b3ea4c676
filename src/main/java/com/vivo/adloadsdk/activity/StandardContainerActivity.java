package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * Container for plug-in pages of launch mode Standard (see the manifest).
 */
public class StandardContainerActivity extends ContainerProxyActivity {
}
