/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.cyrirex.hkfight.bean.net;

public class AddWishSuccess {
}
