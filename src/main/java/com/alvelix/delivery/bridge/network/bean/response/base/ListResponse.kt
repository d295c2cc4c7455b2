/*
 * Generic paged response holding count fields and an item list that starts empty.
 */
package com.alvelix.delivery.bridge.network.bean.response.base

open class ListResponse<T>()  {

    var locationTotal: Int = 0
    var total: Int = 0
    var totalPages: Int = 0

    var list : ArrayList<T> = ArrayList<T>()
}
