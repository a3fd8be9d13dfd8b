/*
 * Declares an empty open subclass of BaseModel that adds no members.
 */
package com.kd.dfyh.base.model

open class BasicModel : BaseModel()
