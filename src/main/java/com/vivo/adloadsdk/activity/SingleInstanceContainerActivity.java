package com.vivo.adloadsdk.activity;

import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

/**
 * Container for plug-in pages of launch mode SingleInstance (see the manifest).
 */
public class SingleInstanceContainerActivity extends ContainerProxyActivity {
}
