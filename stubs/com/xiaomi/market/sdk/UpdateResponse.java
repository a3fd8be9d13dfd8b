// Stand-in for the Xiaomi market update SDK (real service can't be had here): update details (none are ever found).
package com.xiaomi.market.sdk;

/**
 * Empty here; the real class carries the update's details.
 */
public class UpdateResponse {
}
