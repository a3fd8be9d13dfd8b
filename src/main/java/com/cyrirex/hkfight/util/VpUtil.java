/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.cyrirex.hkfight.util;

public class VpUtil {
}
