// Stand-in for the ad network's SDK, which no registry here serves: only what the editor calls.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad also declares methods such as destroy.
 */
public interface Ad {
}
