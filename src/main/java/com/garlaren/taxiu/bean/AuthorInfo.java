package com.garlaren.taxiu.bean;

/**
 * Data of the author-info reply (no caller reads it yet).
 */
public class AuthorInfo {
}
