/*
 * Member-less interface that makes implementing model types Java Serializable.
 */
package com.alvelix.delivery.common.base.ui

import java.io.Serializable

interface BaseModel:Serializable {
}
