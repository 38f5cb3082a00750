// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served: it loads
// no ad, so every load reports an error to its listener and the app takes its no-ad branch.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The eCPM of a shown ad; with no ad ever loaded, none is created. */
public interface MediationAdEcpmInfo {
}
