/*
 * Declares an empty open root class that model types extend.
 */
package com.kd.dfyh.base.model

open class BaseModel
