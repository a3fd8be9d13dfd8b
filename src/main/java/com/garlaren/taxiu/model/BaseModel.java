package com.garlaren.taxiu.model;

/**
 * Common parent of the taxiu models.
 */
public class BaseModel {
}
