/*
 * Empty marker class whose annotation registers this package as a deep-link dispatch module.
 */
package ir.ixtavio.drdaroo;

import com.airbnb.deeplinkdispatch.DeepLinkModule;

@DeepLinkModule
public final class AppMarker {
}
